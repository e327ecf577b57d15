/*
 * Drives the order page of a WebActivity through a WeChat payment on a device without WeChat. The
 * bridge's payByWeChart call only shows a toast and starts nothing. A cancelled pay response is
 * then handed to WXPayEntryActivity while the page is paused. When the page resumes, the result
 * must reach it as an appPayDone script, and it must arrive exactly once.
 */
package com.velnofen.stls.mvvm.web_view;

import static com.velnofen.stls.mvvm.web_view.WebTests.js;
import static com.velnofen.stls.mvvm.web_view.WebTests.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.testing.AppTestCase;
import com.velnofen.stls.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest extends AppTestCase {

    /**
     * This is the order JSON the page hands to payByWeChart. Its appid comes from the app's WeChat
     * constant, and the other fields are fixed sample values.
     */
    private static final String ORDER = "{\"appid\":\"" + Constant.APP_ID_WX_LOGIN + "\",\"partnerid\":\"1900000109\","
            + "\"prepayid\":\"wx2014102720093955\",\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ\","
            + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

    @Test
    public void withoutWeChatNothingIsSentAndAnUnpaidAnswerReachesThePageOnce() {
        // The router's "url" is set before the activity is built because WebActivity reads it
        // during setup.
        PRouter.getInstance().withString("url", Constant.WEB_BASE + Constant.WEB_ORDER);
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class).setup();
        WebView web = webView(page.get().getLayout());
        // No script has run yet, so any appPayDone seen later can only come from the pay result.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        js(web, "payByWeChart", ORDER);
        assertEquals("请先安装微信", toast());
        assertNull(shadowOf(page.get()).getNextStartedActivity());

        // The result is delivered between a pause and a resume, as when the pay screen stands in
        // front of the page.
        page.pause();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // The page receives this cancel code as the string "-2" in appPayDone.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        page.resume();
        assertEquals("appPayDone(\"-2\")", shadowOf(web).getLastEvaluatedJavascript());

        // After another script, a second pause and resume must leave seen() as the last script. If
        // the pay answer were replayed, appPayDone would be last again.
        web.evaluateJavascript("seen()", null);
        page.pause().resume();
        assertEquals("seen()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
