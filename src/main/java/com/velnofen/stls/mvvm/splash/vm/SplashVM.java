/*
 * Drives a splash ad. requestAd fetches banner data, keeps the first entry and loads its image
 * into the view supplied by ISplash. Only when that image loads does initAd start a once-a-second
 * countdown on the skip button, which ends by routing to MainActivity. The failure branches of the
 * request and of the image load route straight to MainActivity instead. toAdWebView, meant for use
 * while the countdown runs, cancels the shared timer before opening the entry's link in
 * WebActivity. The ISplash passed in supplies the activity and every view used here.
 */
package com.velnofen.stls.mvvm.splash.vm;

import android.view.View;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.nav_home.res_model.BannerResModel;
import com.velnofen.stls.mvvm.splash.biz.ISplash;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class SplashVM {

    /**
     * Countdown value shown on the skip button; it is read and decremented on the timer thread,
     * once per tick, until it reaches 0.
     */
    private int time = 3;
    /**
     * First banner entry from the last successful request; it stays null until requestAd finds
     * data, and toAdWebView reads it.
     */
    private BannerResModel.DataBean adModel;
    private ISplash iSplash;
    /**
     * Created by initAd and cancelled either when the countdown ends or by toAdWebView.
     */
    public Timer timer;

    public SplashVM(ISplash iSplash) {
        this.iSplash = iSplash;
    }

    /**
     * Enables the ad image and shows the skip button, then ticks every 1000 ms after a first delay
     * of 1000 ms. With time starting at 3, the button reads 3, 2, 1 and 0 on the ticks at 1 s, 2
     * s, 3 s and 4 s, and navigation happens on the 4 s tick.
     */
    public void initAd() {
        try {
            timer = new Timer();
            iSplash.getAdIV().setEnabled(true);
            iSplash.getTimeBtn().setVisibility(View.VISIBLE);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // TimerTask runs on a background thread, so the button text has to be set
                        // through the UI thread, with the count of this tick.
                        final int current = time;
                        iSplash.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iSplash.getTimeBtn().setText("跳过广告 " + current + "S");
                            }
                        });
                        // Tested after the text update is posted, so the last tick still shows 0
                        // before leaving.
                        if (time <= 0) {
                            // 如果倒计时结束，跳过广告
                            timer.cancel();
                            PRouter.getInstance()
                                    .navigation(iSplash.getActivity(), MainActivity.class, true);
                        } else {
                            time--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the ad's link. A null or empty link returns before the timer is cancelled, so the
     * countdown keeps running.
     */
    public void toAdWebView() {
        if (adModel.getInterlinkage() == null || adModel.getInterlinkage().length() == 0) {
            return;
        }
        // Stops the countdown so it cannot also route to MainActivity after the web page opens.
        timer.cancel();
        // 开启的一个webActivity
        try {
            if (adModel.getInterlinkage() != null && adModel.getInterlinkage().length() > 0) {
                // Links containing homeBanner are prefixed with Constant.WEB_BASE, and any other
                // link is passed as a full URL. isNeedBack is true for every nonzero isBack.
                if (adModel.getInterlinkage().contains("homeBanner")) {
                    PRouter.getInstance()
                            .withBoolean("isNeedBack", adModel.getIsBack() == 0 ? false : true)
                            .withString("url", Constant.WEB_BASE + adModel.getInterlinkage())
                            .navigation(iSplash.getActivity(), WebActivity.class, 1000);
                } else {
                    PRouter.getInstance()
                            .withBoolean("isNeedBack", adModel.getIsBack() == 0 ? false : true)
                            .withString("url",  adModel.getInterlinkage())
                            .navigation(iSplash.getActivity(), WebActivity.class, 1000);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests banner entries for position 14 with the shared headers and params, handing iSplash
     * to the StringCallback.
     */
    public void requestAd() {
        RetrofitClient
                .getInstance()
                .get(Constant.API_BANNER)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("position", 14)
                        .get())
                .execute(new StringCallback(iSplash) {
                    @Override
                    public void onStringRes(String res) {
                        BannerResModel bannerResModel = new Gson().fromJson(
                                res, BannerResModel.class);
                        // A null data list and an empty one both take the skip path to
                        // MainActivity.
                        if (bannerResModel.getData() != null && bannerResModel.getData().size() > 0) {
                            adModel = bannerResModel.getData().get(0);
                            Picasso.get()
                                    .load(bannerResModel.getData().get(0).getImgUrl())
                                    .into(iSplash.getAdIV(), new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            // The countdown starts only once the image is shown,
                                            // so a slow image load delays it.
                                            initAd();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            PRouter
                                                    .getInstance()
                                                    .navigation(iSplash.getActivity(), MainActivity.class, true);
                                        }
                                    });
                        } else {
                            // 没有广告数据，跳过广告
                            try {
                                PRouter
                                        .getInstance()
                                        .navigation(iSplash.getActivity(), MainActivity.class, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The base callback handles the error first, then the splash moves on to
                        // MainActivity.
                        PRouter.getInstance().navigation(iSplash.getActivity(), MainActivity.class, true);
                    }
                });

    }


}
