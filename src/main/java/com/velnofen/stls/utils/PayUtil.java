package com.velnofen.stls.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnofen.stls.main.Constant;

/**
 * WeChat pay: sends the page's order to the WeChat app; WXPayEntryActivity receives the answer
 * and hands it on through PRouter under RESULT_CODE (0 paid, -1 failed, -2 cancelled).
 */
public class PayUtil {

    public static final String RESULT_CODE = "payResultCode";

    public static void payByWeChart(PayChartModel model, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.APP_ID_WX_LOGIN);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        api.registerApp(Constant.APP_ID_WX_LOGIN);
        PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        if (!api.sendReq(req)) {
            ToastUtils.showShort("微信支付请求失败");
        }
    }

    /** The order the page signs on its server: WeChat's app-pay fields. */
    public static class PayChartModel {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
