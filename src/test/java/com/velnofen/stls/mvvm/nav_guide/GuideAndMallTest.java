/*
 * Robolectric tests for the guide and mall tabs of MainActivity, each of which hosts a WebView.
 * The finish helper loads a URL, reports progress 100 to the WebChromeClient that the fragment
 * registered, and idles the main looper. The tests then check whether the bottom navigation bar is
 * visible and what the JavaScript bridge calls getToken and getLatLon return. The app's guide and
 * mall pages see the token, and a page on another host gets empty strings. Other tests use the
 * bridge to start live video, login, sharing and exit, and check back navigation.
 */
package com.velnofen.stls.mvvm.nav_guide;

import static com.velnofen.stls.mvvm.web_view.WebTests.assertEachShareCarriesItsOwnContent;
import static com.velnofen.stls.mvvm.web_view.WebTests.js;
import static com.velnofen.stls.mvvm.web_view.WebTests.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.VideoView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velnofen.stls.R;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.live.view.LiveActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.nav_guide.view.GuideFragment;
import com.velnofen.stls.mvvm.nav_mall.view.MallFragment;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideAndMallTest extends AppTestCase {

    /**
     * Both fields are set by startMain, and the tests read the activity and its bottom bar from
     * them.
     */
    private MainActivity main;
    private BottomNavigationView nav;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = main.findViewById(R.id.bottomNavigationView);
    }

    private GuideFragment openGuide() {
        startMain();
        // Idling the looper lets the fragment transaction run, so the guide fragment can then be
        // found among the manager's fragments.
        main.findViewById(R.id.guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GuideFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuideFragment).findFirst().get();
    }

    private void finish(WebView web, String url) {
        web.loadUrl(url);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Progress 100 is how the page finishing reaches the fragment in these tests; the idle
        // that follows runs anything posted in response before the assertions.
        chrome.onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideTabShowsItsPageAndTheBottomBarOnlyOnItsHome() {
        String token = login("13800000001");
        // The location set here is returned by the bridge as lat,lon: 29.5 and 103.7 give
        // "29.5,103.7".
        OperatorHelper.getInstance().setLat(29.5);
        OperatorHelper.getInstance().setLon(103.7);
        GuideFragment guide = openGuide();
        WebView web = webView(guide.getLayout());
        assertEquals(Constant.WEB_GUIDE, shadowOf(web).getLastLoadedUrl());

        finish(web, Constant.WEB_GUIDE);
        assertEquals(View.VISIBLE, nav.getVisibility());
        // A sub-page of the guide hides the bottom bar, while the guide home shows it.
        finish(web, Constant.WEB_GUIDE + "/spot/1");
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals(token, js(web, "getToken"));
        assertEquals("29.5,103.7", js(web, "getLatLon"));

        // With web history present, the back icon goes back inside the WebView, which records one
        // goBack call.
        shadowOf(web).setCanGoBack(true);
        guide.getView().findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // A page on another host gets no token and no location.
        finish(web, "http://example.org/other");
        assertEquals("", js(web, "getToken"));
        assertEquals("", js(web, "getLatLon"));
    }

    @Test
    public void guideBridgePlaysTheVideoOfItsIdSharesOpensLoginAndExits() {
        WebView web = webView(openGuide().getLayout());
        // Clearing the queue means the next intent read is the one the bridge call starts.
        shadowOf(main).clearNextStartedActivities();
        js(web, "openVideo", "11");
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // The string id "11" passed to openVideo arrives as the long extra 11.
        assertEquals(11L, live.getLongExtra("videoId", 0));
        StandardGSYVideoPlayer player = Robolectric.buildActivity(LiveActivity.class, live).setup().get().findViewById(R.id.videoPlayer);
        // The title appears only after the live details load, so wait for it; the video URI then
        // ends with the same id.
        waitFor(() -> "乐山大佛实时直播".equals(player.getTitleTextView().getText().toString()));
        assertEquals(Constant.BASE_URL + "/h5/live5g/11", shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
        js(web, "openLoginAction");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEachShareCarriesItsOwnContent(main, web);
        js(web, "exit");
        assertTrue(main.isFinishing());
    }

    @Test
    public void mallStartedDirectlyLoadsItsPageAndBacksOutToTheExitPrompt() {
        String token = login("13800000001");
        startMain();
        // The fragment is added straight into the frame, without selecting it from the bottom bar.
        MallFragment mall = new MallFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frameContent, mall).commitNow();
        WebView web = webView(mall.getLayout());
        assertEquals(Constant.WEB_MALL, shadowOf(web).getLastLoadedUrl());
        finish(web, Constant.WEB_MALL);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(token, js(web, "getToken"));
        finish(web, "http://example.org/other");
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals("", js(web, "getToken"));
        assertEachShareCarriesItsOwnContent(main, web);

        // With no web history left, the event sent below ends in the exit prompt toast instead of
        // a web back step.
        shadowOf(web).setCanGoBack(false);
        EventMessage logout = EventManager.getDefaultMessage();
        logout.setCode(3);
        EventManager.sendMessage(logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序。", toast());
    }
}
