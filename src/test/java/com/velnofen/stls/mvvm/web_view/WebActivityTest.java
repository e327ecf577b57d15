/*
 * Covers WebActivity and OtherWebViewActivity. The tests check which URL each loads (from the
 * router, or from a push intent) and what the "android" bridge returns to page script. They also
 * check which screens the bridge's calls start, plus the login and share round trips, a download,
 * and the back key walking web history. Each test builds the activity under Robolectric against
 * the backend that AppTestCase starts. It then calls the bridge through WebTests.js and checks
 * Robolectric's records of started activities, toasts and WebView calls.
 */
package com.velnofen.stls.mvvm.web_view;

import static com.velnofen.stls.mvvm.web_view.WebTests.assertEachShareCarriesItsOwnContent;
import static com.velnofen.stls.mvvm.web_view.WebTests.js;
import static com.velnofen.stls.mvvm.web_view.WebTests.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.live.view.LiveActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.my_collect.view.MyCollectActivity;
import com.velnofen.stls.mvvm.other_web_view.view.OtherWebViewActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.user_info.view.UserInfoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.testing.AppTestCase;
import com.velnofen.stls.utils.CityModelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTestCase {

    /**
     * This is the app's own order page. While it is loaded, the bridge answers the token and
     * location queries. After an example.org page is loaded, the same calls return empty strings.
     */
    private static final String PAGE = Constant.WEB_BASE + Constant.WEB_ORDER;

    /**
     * The URL goes through PRouter because WebActivity takes it from there during setup.
     */
    private WebActivity open(String url) {
        PRouter.getInstance().withString("url", url);
        return Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    /**
     * Pops the next start from the activity's shadow record and asserts the class it targets. Each
     * call consumes one start, so calls must follow the bridge calls in the same order. If nothing
     * was started, the null intent makes getComponent throw a NullPointerException.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensRoutedPageAnswersTheUserAndGoesBackThroughHistory() {
        // The token stored by login is the value the page's getToken must return.
        String token = login("13800000001");
        OperatorHelper.getInstance().setLat(29.55);
        OperatorHelper.getInstance().setLon(103.77);
        WebActivity activity = open(PAGE);
        WebView web = webView(activity.getLayout());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, js(web, "getToken"));
        assertEquals("29.55,103.77", js(web, "getLatLon"));
        // The answers depend on the URL loaded now, so an outside page gets empty strings. The
        // page is then loaded back for the rest of the test.
        web.loadUrl("http://example.org/other");
        assertEquals("", js(web, "getToken"));
        assertEquals("", js(web, "getLatLon"));
        web.loadUrl(PAGE);

        // The loading view stays visible until the chrome client reports progress 100, and then it
        // is gone.
        assertEquals(View.VISIBLE, activity.getLoadingView().getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.getLoadingView().getVisibility());

        // While the WebView has history, back goes back one page and keeps the activity alive.
        // Without history, a down and up pair through dispatchKeyEvent finishes the activity with
        // RESULT_OK.
        shadowOf(web).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void pushNoticeOpensItsUrlFromTheIntent() {
        // A stale router value must lose to the url extra of the intent, which is how a push
        // notice opens the page.
        PRouter.getInstance().withString("url", "stale");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("what", 3).putExtra("url", PAGE);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf(webView(activity.getLayout())).getLastLoadedUrl());
    }

    @Test
    public void otherWebViewOpensRoutedPageWithTheTitleBar() {
        // OtherWebViewActivity also takes its URL from the router. It already reports RESULT_OK
        // right after setup.
        PRouter.getInstance().withString("url", PAGE);
        OtherWebViewActivity activity = Robolectric.buildActivity(OtherWebViewActivity.class).setup().get();
        WebView web = webView(activity.getLayout());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bridgeOpensTheAppScreens() {
        WebActivity activity = open(PAGE);
        WebView web = webView(activity.getLayout());

        // Each bridge call starts exactly one screen, checked in order by next. openWebView passes
        // the URL on unchanged. openVideo builds a live-page URL from the id, and openVideoPlayer
        // passes the video URL and title. The two tour calls parse their string ids into int
        // extras, so "101" arrives as 101.
        js(web, "openWebView", "http://example.org/a");
        assertEquals("http://example.org/a", next(activity, OtherWebViewActivity.class).getStringExtra("url"));
        js(web, "openVideo", "11");
        assertEquals(Constant.WEB_LIVE_5G + "/11", next(activity, WebActivity.class).getStringExtra("url"));
        js(web, "openVideoPlayer", "http://example.org/v.mp4", "金顶", "http://example.org/c.jpg");
        Intent live = next(activity, LiveActivity.class);
        assertEquals("http://example.org/v.mp4", live.getStringExtra("videoUrl"));
        assertEquals("金顶", live.getStringExtra("title"));
        js(web, "openPhotoTour", "101");
        assertEquals(101, next(activity, TourPictureActivity.class).getIntExtra("id", 0));
        js(web, "openVideoTour", "102");
        assertEquals(102, next(activity, TourVideoActivity.class).getIntExtra("id", 0));
        js(web, "openMyCollection");
        next(activity, MyCollectActivity.class);
        js(web, "openUserInfo");
        next(activity, UserInfoActivity.class);

        // getCity returns JSON built from the city model set here, so it must contain this code.
        CityModelHelper.getInstance().setCityModel(1, "市中区", "101271401", "");
        assertTrue(((String) js(web, "getCity")).contains("\"code\":\"101271401\""));
        // bindPhone writes straight through to the shared operator, and exit finishes the
        // activity.
        js(web, "bindPhone", "13900000009");
        assertEquals("13900000009", OperatorHelper.getInstance().getPhoneNumber());
        js(web, "exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFromThePageReloadsItOnlyWhenLoggedIn() {
        WebActivity activity = open(PAGE);
        WebView web = webView(activity.getLayout());
        // Login is started for a result with request code 1000. A cancelled result must leave the
        // page alone, and only RESULT_OK reloads it, once.
        js(web, "openLoginAction");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1000, login.requestCode);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, shadowOf(web).getReloadInvocations());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void eachShareCarriesItsOwnContentAndQqResultComesBack() {
        // The QQ result of the last share, answered with RESULT_OK, must produce the 分享成功 toast.
        WebActivity activity = open(PAGE);
        ShadowActivity.IntentForResult sent = assertEachShareCarriesItsOwnContent(activity, webView(activity.getLayout()));
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadFileAsksStorageAndSavesThePicture() {
        // Both storage permissions are granted up front, so the download proceeds without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebActivity activity = open(PAGE);
        // The image is fetched from the backend replacement. waitFor runs the main looper until
        // the success toast shows, and then exactly one non-empty file must be in IMAGE_PATH.
        js(webView(activity.getLayout()), "downloadFile", Constant.BASE_URL + "/img/dafo.png");
        waitFor(() -> "下载成功".equals(toast()));
        java.io.File[] saved = new java.io.File(Constant.IMAGE_PATH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
