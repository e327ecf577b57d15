package com.velnofen.stls.main;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnofen.plib.http.retrofit.RetrofitClient;

/**
 * The application: sets up utilcode, Picasso and the HTTP client's backend address, registers
 * with the push service (its device id goes to the server with the user info) and with WeChat.
 */
public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Utils.init(this);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // A test host creates the application again in the same process.
        }
        RetrofitClient.getInstance().init(Constant.BASE_URL);
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                SPUtils.getInstance().put("deviceId", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("push register failed: " + errorCode + " " + errorMessage);
            }
        });
        WXAPIFactory.createWXAPI(this, Constant.APP_ID_WX_LOGIN, true).registerApp(Constant.APP_ID_WX_LOGIN);
    }
}
