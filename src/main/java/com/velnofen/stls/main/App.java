package com.velnofen.stls.main;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.velnofen.plib.http.retrofit.RetrofitClient;

import java.util.UUID;

/**
 * The application: sets up utilcode, Picasso and the HTTP client's backend address, and gives
 * the device an id the first time it runs.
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
        if (SPUtils.getInstance().getString("deviceId").isEmpty()) {
            SPUtils.getInstance().put("deviceId", UUID.randomUUID().toString());
        }
    }
}
