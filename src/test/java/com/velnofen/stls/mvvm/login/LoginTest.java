/*
 * Drives the login screen under Robolectric against StlsServer, a local backend, covering
 * phone-and-code login, account-and-password login, WeChat and QQ login, event-driven third-party
 * login and the agreement links. Most tests open LoginActivity through the AccountTestCase helpers
 * and then act on views by id. They check results in three places: the activity's finishing state
 * and result code, the login state held by the OperatorHelper singleton, and the token stored in
 * SPUtils. Verification codes are read back through StlsServer.lastCode, so a test must request a
 * code and wait for the confirming toast before it can type that code.
 */
package com.velnofen.stls.mvvm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.velnofen.stls.R;
import com.velnofen.stls.common.server.UserInfoServer;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.login.view.BindPhoneActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.service_info.view.ServiceInfoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestCase {

    /**
     * Used only by the binding test: the test enters it on BindPhoneActivity, then expects it on
     * both the server's user record and OperatorHelper.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void phoneAndCodeLoginEndsLoggedInWithTheServersUser() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.phoneEt, "13800000001");
        click(a, R.id.codeTv);
        // The code exists on the server only after the send request has completed, so this wait
        // must come before lastCode is read.
        waitToast("验证码已下发");
        type(a, R.id.codeEt, StlsServer.lastCode("13800000001"));
        // Without this tick, the login button stops at the agreement check, as the validation test
        // shows.
        click(a, R.id.agreeBtn);
        click(a, R.id.loginBtn);
        // Login finishes asynchronously, and the activity finishing is the signal that it is done.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(OperatorHelper.getInstance().isLogin());
        assertEquals("乐山游客", OperatorHelper.getInstance().getNickname());
        // The token held in memory must match the one persisted under "token".
        assertEquals(SPUtils.getInstance().getString("token"), OperatorHelper.getInstance().getToken());
        assertEquals("登录成功", toast());
        // ShadowLog collects every log line written during the test, and none of them may contain
        // the phone number.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("13800000001")));
    }

    @Test
    public void aFailedUserInfoRequestIsReportedToTheCaller() {
        login("13800000001");
        // Once the backend has stopped, the user-info request fails at the network level instead
        // of getting a server reply.
        StlsServer.stop();
        AtomicReference<String> failure = new AtomicReference<>();
        // The callback stores "" on success and the message on failure, so any non-null value
        // means the callback has run.
        UserInfoServer.getInstance().requestUserInfo((ok, msg) -> failure.set(ok ? "" : msg));
        waitFor(() -> failure.get() != null);
        assertEquals("网络异常", failure.get());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.phoneEt, "13800000001");
        click(a, R.id.codeTv);
        waitToast("验证码已下发");
        // "abc" was never issued, so the server rejects it and the toast carries the server's own
        // message.
        type(a, R.id.codeEt, "abc");
        click(a, R.id.agreeBtn);
        click(a, R.id.loginBtn);
        waitToast("验证码错误");
        assertFalse(a.isFinishing());
        assertFalse(OperatorHelper.getInstance().isLogin());
        // SPUtils returns "" for a missing key, so this shows that no token was saved.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void phoneLoginChecksPhoneThenCodeThenAgreementAndCountsDown() {
        LoginActivity a = open(LoginActivity.class);
        // Ten digits fail the format check, both for sending a code and for logging in.
        type(a, R.id.phoneEt, "1380000000");
        click(a, R.id.codeTv);
        assertEquals("手机格式不正确", toast());
        click(a, R.id.loginBtn);
        assertEquals("手机格式不正确", toast());
        type(a, R.id.phoneEt, "13800000001");
        // With a valid phone, the next check is the code, and the agreement check comes last.
        click(a, R.id.loginBtn);
        assertEquals("请输入完整验证码", toast());
        type(a, R.id.codeEt, "123456");
        click(a, R.id.loginBtn);
        assertEquals("请查看并同意《服务协议》和《隐私政策》", toast());
        // The malformed number never reached the server.
        assertNull(StlsServer.lastCode("1380000000"));
        assertEquals("", SPUtils.getInstance().getString("token"));

        click(a, R.id.codeTv);
        waitToast("验证码已下发");
        String code = StlsServer.lastCode("13800000001");
        TextView codeTv = a.findViewById(R.id.codeTv);
        // The countdown shows 59 right after the send, with the button disabled.
        assertEquals("(59s)", codeTv.getText().toString());
        assertFalse(codeTv.isEnabled());
        // After 30.5 s, 30 whole ticks have passed: 59 − 30 = 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertEquals("(29s)", codeTv.getText().toString());
        // A click during the countdown must not request a second code; the last assertion checks
        // this by comparing lastCode.
        codeTv.performClick();
        // At 61.5 s in total the countdown has ended, so the label and the enabled state are
        // restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", codeTv.getText().toString());
        assertTrue(codeTv.isEnabled());
        assertEquals("one code only while counting down", code, StlsServer.lastCode("13800000001"));
    }

    @Test
    public void accountAndPasswordLoginNeedsNoAgreement() {
        LoginActivity a = open(LoginActivity.class);
        // changeTv toggles between the phone form and the account form, and its label names the
        // other mode.
        click(a, R.id.changeTv);
        assertEquals("切换手机号登录", text(a, R.id.changeTv));
        assertEquals(View.GONE, a.findViewById(R.id.phoneLL).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.accountLL).getVisibility());
        click(a, R.id.loginSelfBtn);
        assertEquals("请输入账号", toast());
        type(a, R.id.accountEt, "demo");
        // A password of only spaces counts as empty.
        type(a, R.id.psdEt, "  ");
        click(a, R.id.loginSelfBtn);
        assertEquals("请输入密码", toast());
        type(a, R.id.psdEt, "654321");
        click(a, R.id.loginSelfBtn);
        waitToast("账号或密码错误");
        assertFalse(OperatorHelper.getInstance().isLogin());
        // The trailing space is dropped before checking, so this matches the demo account, which
        // is bound to 13800000001.
        type(a, R.id.psdEt, "123456 ");
        click(a, R.id.loginSelfBtn);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800000001", OperatorHelper.getInstance().getPhoneNumber());
    }

    @Test
    public void weChatLoginOfANewUserGoesThroughPhoneBinding() {
        LoginActivity a = open(LoginActivity.class);
        // The agreement check runs before the client check; after agreeing, no WeChat client is
        // present under Robolectric.
        click(a, R.id.wxLoginTv);
        assertEquals("请查看并同意《服务协议》和《隐私政策》", toast());
        click(a, R.id.agreeBtn);
        click(a, R.id.wxLoginTv);
        assertEquals("您还未安装微信客户端", toast());

        // This is the SDK reply that WXEntryActivity would receive: a successful SendAuth.Resp
        // carrying an auth code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-1";
        open(WXEntryActivity.class).onResp(resp);
        waitFor(() -> OperatorHelper.getInstance().isLogin());
        // The expected suffix th-1 is the last four characters of the auth code wx-auth-1.
        assertEquals("微信用户th-1", OperatorHelper.getInstance().getNickname());
        // Idling lets LoginActivity react to the login; this user has no phone yet, so it starts
        // BindPhoneActivity for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity b = open(bind, BindPhoneActivity.class);
        type(b, R.id.phoneEt, NEW_PHONE);
        click(b, R.id.codeTv);
        waitToast("验证码已下发");
        type(b, R.id.codeEt, StlsServer.lastCode(NEW_PHONE));
        click(b, R.id.btnConfirm);
        waitFor(b::isFinishing);
        assertEquals("绑定成功", toast());
        // serverUser looks up the backend's record by token, which confirms that the binding
        // reached the server.
        assertEquals(NEW_PHONE, serverUser(OperatorHelper.getInstance().getToken()).get("phoneNumber").getAsString());
        assertEquals(NEW_PHONE, OperatorHelper.getInstance().getPhoneNumber());
        // The bind screen's result is passed back to LoginActivity, which then finishes with
        // RESULT_OK.
        shadowOf(a).receiveResult(bind, shadowOf(b).getResultCode(), null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void qqLoginHandsTheQqReplyToTheOpenLogin() {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.agreeBtn);
        click(a, R.id.qqLoginTv);
        assertEquals("登录失败，未安装QQ客户端", toast());

        // installQq makes a QQ client available, so the next click starts the QQ activity for a
        // result.
        installQq();
        click(a, R.id.qqLoginTv);
        Intent toQq = shadowOf(a).getNextStartedActivityForResult().intent;
        // The QQ reply comes back as an activity result with its JSON under Tencent.KEY_RESPONSE;
        // the openid in it identifies the user to the backend.
        shadowOf(a).receiveResult(toQq, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"openid\":\"qq-open-7\",\"access_token\":\"at\",\"expires_in\":\"7776000\"}"));
        waitFor(() -> OperatorHelper.getInstance().isLogin());
        // The suffix en-7 is the last four characters of the openid qq-open-7.
        assertEquals("QQ用户en-7", OperatorHelper.getInstance().getNickname());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The screen stays open while the phone binding is pending.
        assertFalse(a.isFinishing());
    }

    @Test
    public void thirdPartyLoginOfAUserWithAPhoneClosesTheLoginScreen() {
        LoginActivity a = open(LoginActivity.class);
        // signIn logs in user 13800000002, who already has a phone number.
        signIn("13800000002");
        EventMessage message = EventManager.getDefaultMessage();
        // A message with code 2 is handled synchronously: the activity is finishing right after
        // sendMessage, and no bind screen is started.
        message.setCode(2);
        EventManager.sendMessage(message);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void termsPrivacyAndAgreementRowOpenTheirPages() {
        LoginActivity a = open(LoginActivity.class);
        TextView tip = a.findViewById(R.id.tip_tv);
        Spanned text = (Spanned) tip.getText();
        // The spans come in text order: the terms link first, then the privacy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(tip);
        Intent terms = nextStarted(a);
        links[1].onClick(tip);
        Intent privacy = nextStarted(a);
        assertEquals(AboutUsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("fwxy", terms.getStringExtra("code"));
        assertEquals("服务协议", terms.getStringExtra("title"));
        assertEquals("yszc", privacy.getStringExtra("code"));
        // A click on the whole agreement row opens ServiceInfoActivity rather than
        // AboutUsActivity.
        click(a, R.id.ll_tip);
        assertEquals(ServiceInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
