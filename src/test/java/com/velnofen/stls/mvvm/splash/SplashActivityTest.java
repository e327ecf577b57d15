/*
 * Covers the launch flow: privacy consent, the ad screen with its countdown, and the hand-off to
 * MainActivity. open() writes the consent flag before building SplashActivity, so a test can start
 * with consent already given. nextStarted() and waitForAd() poll until the splash has started an
 * activity or shown a loaded ad. After consent, the splash counts down, is skipped, or follows a
 * tapped ad to a web page, and each path tested ends with MainActivity started.
 */
package com.velnofen.stls.mvvm.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.nav_home.view.HomeFragment;
import com.velnofen.stls.mvvm.splash.view.SplashActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestCase {

    private SplashActivity open(boolean agreed) {
        SPUtils.getInstance().put("isAgree", agreed);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Polls for the next started activity and keeps it. The one-element array is needed because a
     * lambda cannot assign a local variable, and getNextStartedActivity removes the intent from
     * the queue, so it must be saved when taken.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Advances the looper clock by 100 ms on each poll until the skip button is visible and the ad
     * image is enabled, the state the tests treat as a loaded ad.
     */
    private static void waitForAd(SplashActivity splash) {
        // Picasso hands a loaded image on after a delay on the looper clock.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.getTimeBtn().getVisibility() == View.VISIBLE && splash.getAdIV().isEnabled();
        });
    }

    @Test
    public void launcherAsksConsentThenCountsTheAdDownToMainOnItsHomeTab() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent must resolve to SplashActivity, and the splash is built from
        // that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The test waits for the consent popup. Its first clickable span must open AboutUsActivity
        // with the privacy page code yszc.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView tip = popup.getContentView().findViewById(R.id.tip_tv);
        Spanned text = (Spanned) tip.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        Intent policy = nextStarted(splash);
        assertEquals(AboutUsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("yszc", policy.getStringExtra("code"));

        // Confirming stores isAgree as true and lets the ad load. The countdown then ends at 0S,
        // starts MainActivity and finishes the splash.
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isAgree"));
        waitForAd(splash);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("跳过广告 0S", splash.getTimeBtn().getText().toString());
        assertTrue(splash.isFinishing());
        // MainActivity built from the splash's intent opens on the home tab, with HomeFragment in
        // the content frame.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(R.id.home, home.getBottomNavigationView().getSelectedItemId());
        assertTrue(home.getFm().findFragmentById(R.id.frameContent) instanceof HomeFragment);
    }

    @Test
    public void tappedAdOpensItsPageThenMain() {
        SplashActivity splash = open(true);
        // The ad image starts disabled and is only tapped after waitForAd has seen it enabled.
        assertFalse(splash.getAdIV().isEnabled());
        waitForAd(splash);
        // Tapping the ad opens WebActivity for the banner URL with isNeedBack set. MainActivity is
        // looked for only after the web page's result is delivered.
        splash.getAdIV().performClick();
        Intent page = nextStarted(splash);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constant.WEB_BASE + "/homeBanner/14", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("isNeedBack", false));

        shadowOf(splash).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOrUnreachableServerGoesStraightToMain() {
        SplashActivity splash = open(true);
        waitForAd(splash);
        splash.getTimeBtn().performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the server stopped, a splash with consent already given must still reach
        // MainActivity without an ad.
        StlsServer.stop();
        SplashActivity offline = open(true);
        assertEquals(MainActivity.class.getName(), nextStarted(offline).getComponent().getClassName());
    }
}
