/*
 * Exercises the settings screen and the screens it opens, with the user signed in or signed out,
 * against StlsServer. Each test opens activities through the inherited helpers and taps a row. It
 * then checks the next started intent, the opened screen's fields, or the session state kept in
 * SPUtils and the OperatorHelper singleton. Server-backed pages are checked through page(), which
 * reads the HTML the activity handed to its WebView. Server state such as the reported app version
 * is set before the activity is opened.
 */
package com.velnofen.stls.mvvm.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.account_bind.view.AccountBindActivity;
import com.velnofen.stls.mvvm.delete_account.view.DeleteAccountActivity;
import com.velnofen.stls.mvvm.login.AccountTestCase;
import com.velnofen.stls.mvvm.modify.phone.view.ModifyPhoneActivity;
import com.velnofen.stls.mvvm.service_info.view.ServiceInfoActivity;
import com.velnofen.stls.mvvm.setting.view.SettingActivity;
import com.velnofen.stls.operator.OperatorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AccountTestCase {

    /**
     * Waits until the WebView shadow has recorded a loadDataWithBaseURL call, then returns the
     * data string from the latest one. Reading it before the wait could give null.
     */
    private static String page(Activity a) {
        waitFor(() -> shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsShowTheVersionAndTheAccountRowsOnlyWhenLoggedIn() {
        // Signed out, the version shows v1.0, and the logout button and the account-only rows are
        // hidden.
        SettingActivity out = open(SettingActivity.class);
        assertEquals("v1.0", text(out, R.id.versionTv));
        assertEquals(View.GONE, out.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.rl_account).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.rl_delete_account).getVisibility());
        // A new SettingActivity is opened after signing in, so the visibility checks do not depend
        // on the first screen reacting to the login.
        signIn("13800000001");
        SettingActivity in = open(SettingActivity.class);
        assertEquals(View.VISIBLE, in.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.VISIBLE, in.findViewById(R.id.rl_delete_account).getVisibility());
    }

    @Test
    public void aNewerVersionIsShownAndItsTapOpensTheDownload() {
        // The server now reports 2.0, higher than the installed v1.0. The label switches to the
        // new-version text, and a tap opens the APK download URL with ACTION_VIEW.
        StlsServer.setAppVersion("2", "2.0");
        SettingActivity a = open(SettingActivity.class);
        waitFor(() -> text(a, R.id.versionTv).equals("发现新版本 v2.0"));
        click(a, R.id.versionTv);
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(StlsServer.baseUrl() + "/download/stls.apk", view.getDataString());
    }

    @Test
    public void theVersionTapWithoutANewerVersionOpensNothing() {
        // With activity checking on, starting an intent that nothing resolves throws, so any stray
        // start on the tap fails the test instead of passing unnoticed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity a = open(SettingActivity.class);
        waitFor(() -> true);
        click(a, R.id.versionTv);
        // With the default version, the tap starts nothing and the label stays v1.0.
        assertNull(nextStarted(a));
        assertEquals("v1.0", text(a, R.id.versionTv));
    }

    @Test
    public void logoutAfterConfirmClearsTheSession() {
        signIn("13800000001");
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.btn_logout);
        // Logout only happens after the confirmation alert. It must finish the screen, clear the
        // stored token and leave the operator logged out.
        confirmAlert();
        assertTrue(a.isFinishing());
        assertEquals("注销成功", toast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(OperatorHelper.getInstance().isLogin());
    }

    @Test
    public void accountBindingShowsWhatTheAccountIsBoundTo() {
        signIn("13800000001");
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.rl_account);
        assertEquals(AccountBindActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        AccountBindActivity a = open(AccountBindActivity.class);
        assertEquals("13800000001", text(a, R.id.phoneTv));
        assertEquals("未绑定", text(a, R.id.wxTv));
        // The source and phone number are changed on the shared operator, then a new
        // AccountBindActivity is opened. With source 4 and no phone, the other binding reads bound
        // and the phone reads unbound.
        OperatorHelper.getInstance().setSource(4);
        OperatorHelper.getInstance().setPhoneNumber(null);
        a = open(AccountBindActivity.class);
        assertEquals("已绑定", text(a, R.id.wxTv));
        assertEquals("未绑定", text(a, R.id.phoneTv));
        // Tapping the phone row opens the phone-change screen.
        click(a, R.id.rl_phone);
        assertEquals(ModifyPhoneActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void deleteAccountDialsTheServiceLine() {
        signIn("13800000001");
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.rl_delete_account);
        assertEquals(DeleteAccountActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        DeleteAccountActivity a = open(DeleteAccountActivity.class);
        // The delete screen opens with a dialog. The test waits until that dialog is no longer
        // showing before tapping confirm, which must dial the service line.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.confirmBtn);
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08332345678", dial.getDataString());
    }

    @Test
    public void agreementAboutPrivacyAndDisclaimerPagesShowTheServersContent() {
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.rl_service);
        assertEquals(ServiceInfoActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        // The service agreement page opens in its own activity and must contain the server's
        // welcome text.
        assertTrue(page(open(ServiceInfoActivity.class)).contains("欢迎使用本应用"));
        // The three arrays are read by the same index. Each row starts AboutUsActivity with its
        // page code, and the opened page must show the matching title both as the activity title
        // and as an h3 heading in the served HTML.
        int[] rows = {R.id.rl_about, R.id.rl_policy, R.id.rl_instructions};
        String[] codes = {"gywm", "yszc", "mzsm"};
        String[] titles = {"关于我们", "隐私政策", "免责声明"};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            Intent about = nextStarted(s);
            assertEquals(codes[i], about.getStringExtra("code"));
            // The activity is built from the captured intent, so the code extra it carries is the
            // one just asserted.
            AboutUsActivity a = open(about, AboutUsActivity.class);
            assertEquals(titles[i], a.getTitle().toString());
            assertTrue(page(a).contains("<h3>" + titles[i] + "</h3>"));
        }
    }

    @Test
    public void clearCacheAfterConfirm() {
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.clearCacheRl);
        confirmAlert();
        // The success toast is only checked after the main looper clock has been advanced by 1.5
        // seconds, so a toast posted with a delay is still seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("清除成功", toast());
    }
}
