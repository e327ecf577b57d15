/*
 * Runs the AgentWeb page for IWebBiz and exposes a JavaScript bridge named android, through which
 * the page reads location, token and city and starts native screens, payment, sharing and
 * downloads. Location and token are returned only when the page's origin matches the app's web
 * base. Bridge calls arrive off the main thread, so work that touches views is posted to the UI
 * thread. Payment results go back by calling the page's appPayDone function. Downloads first pass
 * through the activity's storage permission request before downloadFile saves the file.
 */
package com.velnofen.stls.mvvm.web_view.vm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.file.download.FileDownloadCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.live.view.LiveActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.my_collect.view.MyCollectActivity;
import com.velnofen.stls.mvvm.other_web_view.view.OtherWebViewActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.user_info.view.UserInfoActivity;
import com.velnofen.stls.mvvm.web_view.biz.IWebBiz;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.CityModelHelper;
import com.velnofen.stls.utils.PayUtil;
import com.velnofen.stls.utils.WebOriginUtil;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import java.io.File;
import java.util.Date;

public class WebVm {
    private IWebBiz iWebBiz;
    /**
     * Public so WebActivity can reach the web view to reload it; null until initAgentWeb runs, and
     * the lifecycle, key and bridge methods use it without a null check.
     */
    public AgentWeb mAgentWeb;
    private int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Default 0, so getLatLon reports "0.0,0.0" until WebActivity assigns them.
     */
    public double lat = 0, lon = 0;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading view is hidden once the page reports full progress; nothing here shows
            // it again for later loads.
            if (newProgress == 100) {
                iWebBiz.getLoadingView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };
    private SharePopup sharePopup;

    public WebVm(IWebBiz iWebBiz) {
        this.iWebBiz = iWebBiz;
    }

    public void initAgentWeb() {
        // The web view fills getLayout in both directions; closeIndicator turns off AgentWeb's own
        // progress bar, leaving the activity's loading view for that, and go starts loading getUrl
        // at once.
        mAgentWeb = AgentWeb.with(iWebBiz.getActivity())
                .setAgentWebParent(iWebBiz.getLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(iWebBiz.getUrl());

        // Pages call the methods of this object as android.<name>(...).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /** Only scheme, host and port must match the app's web pages (Constant.WEB_BASE). */
    private boolean isAppOrigin() {
        return WebOriginUtil.isSameOrigin(iWebBiz.getActivity(), mAgentWeb, Constant.WEB_BASE);
    }

    public void sendPayResult(String resultCode) {
        // Calls the page's JavaScript function appPayDone with the code as its single argument,
        // e.g. appPayDone("0").
        mAgentWeb.getJsAccessEntrace().quickCallJs("appPayDone", resultCode);
    }

    private class AndroidInterface {

        @JavascriptInterface
        public void exit() {
            iWebBiz.getActivity().finish();
        }

        @JavascriptInterface
        public String getLatLon() {
            // Token and location go only to pages on the app's own origin; any other page gets an
            // empty string.
            if (!isAppOrigin()) return "";
            return lat + "," + lon;
        }

        @JavascriptInterface
        public String getToken() {
            if (!isAppOrigin()) return "";
            return OperatorHelper.getInstance().getToken();
        }

        @JavascriptInterface
        public String getCity() {
            // Serializes the current city model with Gson, so the page receives a JSON string.
            return new Gson().toJson(CityModelHelper.getInstance().getCityModel());
        }

        @JavascriptInterface
        public void share(String title, String desc, String img, String url) {
            // The popup touches views, so it is built on the UI thread instead of the bridge
            // thread.
            iWebBiz.getActivity().runOnUiThread(() -> showShare(title, desc, img, url));
        }

        @JavascriptInterface
        public void openPhotoTour(String id) {
            // The id arrives as a string and is parsed here; a non-numeric id throws
            // NumberFormatException.
            PRouter.getInstance().withInt("id", Integer.valueOf(id))
                    .navigation(iWebBiz.getActivity(), TourPictureActivity.class);
        }

        @JavascriptInterface
        public void openVideoTour(String id) {
            PRouter.getInstance().withInt("id", Integer.valueOf(id))
                    .navigation(iWebBiz.getActivity(), TourVideoActivity.class);
        }

        @JavascriptInterface
        public void openVideo(String url) {
            // Opens another WebActivity on the live base URL joined with the given path; with no
            // "what" extra, that activity reads this url through PRouter.
            PRouter.getInstance().withString("url", Constant.WEB_LIVE_5G + "/" + url)
                    .navigation(iWebBiz.getActivity(), WebActivity.class);
        }

        @JavascriptInterface
        public void openWebView(String url) {
            PRouter.getInstance().withString("url", url)
                    .navigation(iWebBiz.getActivity(), OtherWebViewActivity.class);
        }

        @JavascriptInterface
        public void openMyCollection() {
            PRouter.getInstance().navigation(iWebBiz.getActivity(), MyCollectActivity.class);
        }

        @JavascriptInterface
        public void openLoginAction() {
            // Request code 1000 is what WebActivity.onActivityResult checks to reload the page
            // after a successful login.
            PRouter.getInstance().navigation(iWebBiz.getActivity(), LoginActivity.class, 1000);
        }

        @JavascriptInterface
        public void openVideoPlayer(String videoResource, String title, String cover) {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", videoResource);
            bundle.putString("title", title);
            bundle.putString("cover", cover);
            PRouter.getInstance().withBundle(bundle)
                    .navigation(iWebBiz.getActivity(), LiveActivity.class);
        }

        /**
         * 微信支付接口
         */
        @JavascriptInterface
        public void payByWeChart(String json) {
            // The JSON is mapped onto PayUtil.PayChartModel and nothing is returned to the page;
            // WebActivity.onResume reads a result under PayUtil.RESULT_CODE and forwards it
            // through sendPayResult.
            PayUtil.payByWeChart(new Gson().fromJson(json, PayUtil.PayChartModel.class),
                    iWebBiz.getActivity());
        }

        @JavascriptInterface
        public void openUserInfo() {
            PRouter.getInstance().navigation(iWebBiz.getActivity(), UserInfoActivity.class);
        }

        @JavascriptInterface
        public void downloadFile(String url) {
            // Nothing is downloaded yet: the activity stores the URL and asks for storage
            // permission, and its permissionSucceed then calls downloadFile below.
            iWebBiz.requestPer(url);

        }

        @JavascriptInterface
        public void bindPhone(String phone) {
            OperatorHelper.getInstance().setPhoneNumber(phone);
        }
    }

    private void showShare(String title, String desc, String imgUrl, String shareUrl) {
        sharePopup = new SharePopup(iWebBiz.getActivity(), title, desc, imgUrl, shareUrl);
        sharePopup.showPopupWindow(iWebBiz.getRootView());
    }

    public void initLatLon() {
        String[] permission = new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        ((WebActivity) iWebBiz.getActivity()).requestPermission(permission, PERMISSION_REQUEST_CODE);
    }

    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
    }

    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
    }

    public void onDestroy() {
        // Null-checked and wrapped, so teardown still goes on if AgentWeb was never created or its
        // destroy throws.
        try {
            if (mAgentWeb != null) {
                mAgentWeb.getWebLifeCycle().onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(String url) {
        // showLoading touches views, so the whole download start is posted to the UI thread.
        iWebBiz.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iWebBiz.showLoading();
                RetrofitClient.getInstance().download(url)
                        .execute(getDownloadPath() + "/" + new Date().getTime() + ".png", new FileDownloadCallback<File>() {
                            @Override
                            public void onSuccess(File file) {
                                try {
                                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath()));
                                    iWebBiz.getActivity().sendBroadcast(localIntent);
                                    // The callback may run off the main thread, so the toast and
                                    // closing the dialog are posted back.
                                    iWebBiz.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort("下载成功");
                                            iWebBiz.closeLoading();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(Throwable t) {
                                Log.i("downloadOnFail", String.valueOf(t.getMessage()));
                                iWebBiz.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        iWebBiz.closeLoading();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(long progress, long max) {
                                // Percentage from bytes so far, e.g. 250 of 1000 gives 25; with
                                // max 0 the division yields NaN or Infinity, which the int cast
                                // turns into 0 or Integer.MAX_VALUE, and the value is only logged.
                                int current = (int) (progress * 1.0 / max * 100);
                                try {
                                    Log.i("download->", "progress:" + current);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    public String getDownloadPath() {
        File file = new File(Constant.IMAGE_PATH);
        // Creates missing folders on first use; the return value of mkdirs is ignored.
        if (!file.exists()) file.mkdirs();
        return file.getPath();
    }
}
