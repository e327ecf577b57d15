/*
 * Hosts a web page whose address comes from PRouter under "url", and hands all web work to a WebVm
 * that calls back through the IWebBiz methods for views, URL, token, loading state and storage
 * permission. vm is only set in initView, so every lifecycle, key and result handler below relies
 * on initView having run first. onResume passes a pay result code left in the PRouter bundle on to
 * the page. onActivityResult routes share results to the Tencent SDK and reloads the page after
 * request 1000. requestPer stores a file URL that permissionSucceed downloads once request 2333 is
 * granted.
 */
package com.velnofen.stls.mvvm.other_web_view.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.mvvm.web_view.biz.IWebBiz;
import com.velnofen.stls.mvvm.web_view.vm.WebVm;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.PayUtil;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.wang.avi.AVLoadingIndicatorView;

public class OtherWebViewActivity extends MyBaseActivity implements IWebBiz {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    /**
     * Created in initView and null before it.
     */
    WebVm vm;

    /**
     * Read once from PRouter in initView and handed to the view model through getUrl.
     */
    private String url;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        url = PRouter.getString("url");
        // The caller receives OK even when the user just backs out.
        setResult(RESULT_OK);
        vm = new WebVm(this);
        vm.initAgentWeb();
        // The current location from OperatorHelper is handed to the view model once, at start.
        vm.lat = OperatorHelper.getInstance().getLat();
        vm.lon = OperatorHelper.getInstance().getLon();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ share / QZone share request codes
        if (requestCode == Constants.REQUEST_QQ_SHARE ||
                requestCode == Constants.REQUEST_QZONE_SHARE) {
            // The Tencent SDK delivers share results to the listener held statically by
            // SharePopup, before the base class sees the result.
            Tencent.onActivityResultData(requestCode, resultCode, data, SharePopup.mShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from request 1000 reloads the WebView, so a cancelled return
        // leaves the page as it was.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            vm.mAgentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the view model reports the key as consumed, true is returned and the activity's
        // default key handling is skipped.
        return vm.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public LinearLayout getLayout() {
        return layout;
    }

    @Override
    public String getUrl() {
        return url;
    }


    @Override
    public String getToken() {
        return OperatorHelper.getInstance().getToken();
    }

    /**
     * Left empty, so navigation requests from the view model have no effect on this screen.
     */
    @Override
    public void toActivity(Object... objects) {

    }


    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    protected void onPause() {
        vm.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        vm.onResume();
        super.onResume();
        // Only 0, -1 and -2 get a log line.
        if (PRouter.getBundle() != null && PRouter.getBundle().containsKey(PayUtil.RESULT_CODE)) {
            int resultCode = PRouter.getBundle().getInt(PayUtil.RESULT_CODE, 100);
            PRouter.getInstance(); // the pay result is handed to the page once
            LogUtils.d("resultCode:" + resultCode);
            switch (resultCode) {
                case 0:
                    LogUtils.d("支付成功！");
                    break;
                case -1:
                    LogUtils.d("支付失败！");
                    break;
                case -2:
                    LogUtils.d("取消支付！");
                    break;
                default:
                    break;
            }
            // Every code reaches the page as a string, including ones not logged above; for
            // example -2 becomes "-2".
            vm.sendPayResult(String.valueOf(resultCode));
        }
    }

    @Override
    protected void onDestroy() {
        vm.onDestroy();
        super.onDestroy();
    }


    /**
     * Holds the URL from requestPer until the permission result arrives, so only the latest
     * request is kept.
     */
    private String fileUrl;

    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);
        switch (requestCode) {
            // 2333 is the request code used by requestPer, so a grant for it downloads the stored
            // fileUrl.
            case 2333:
                vm.downloadFile(fileUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public AVLoadingIndicatorView getLoadingView() {
        return loadingView;
    }

    @Override
    public void requestPer(String fileUrl) {
        this.fileUrl = fileUrl;
        // Both external storage permissions are asked for together under one code, and
        // permissionSucceed starts the download.
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, 2333);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_other_web_view;
    }
}
