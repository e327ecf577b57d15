/*
 * Hosts a web page and acts as the IWebBiz view for WebVm, which owns the AgentWeb instance. The
 * start URL comes from an intent extra or from PRouter, and lifecycle calls, the back key and
 * activity results are forwarded to the view model. Two asynchronous flows come back here: a file
 * download waits for the storage permission before WebVm saves it, and a payment result left in
 * PRouter's bundle is sent to the page on resume.
 */
package com.velnofen.stls.mvvm.web_view.view;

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

public class WebActivity extends MyBaseActivity implements IWebBiz {

    /**
     * Lets permissionSucceed tell the storage grant for a download apart from other permission
     * results.
     */
    private static final int REQUEST_CODE_FOR_STORAGE = 2333;

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;

    private WebVm vm;
    private String url;
    /**
     * Defaults to false, which hides the title bar; only the PRouter path can set it.
     */
    private boolean isNeedBack = false;
    /**
     * Holds the URL between requestPer and the permission callback; a second request before the
     * grant replaces it.
     */
    private String fileUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        // An int extra "what" equal to 3 takes the URL from the intent; any other value, including
        // a missing extra, reads url and isNeedBack from PRouter.
        if (getIntent().getIntExtra("what", 0) == 3) {
            url = getIntent().getStringExtra("url");
        } else {
            url = PRouter.getString("url");
            isNeedBack = PRouter.getBoolean("isNeedBack");
        }

        // Set up front so the launching screen receives RESULT_OK however this page closes, unless
        // a later setResult replaces it.
        setResult(Activity.RESULT_OK);

        if (!isNeedBack) {
            hideTitleBar();
        } else {
            setTitle("");
        }

        // initAgentWeb starts loading at once, so url must already be assigned above.
        vm = new WebVm(this);
        vm.initAgentWeb();

        vm.lat = OperatorHelper.getInstance().getLat();
        vm.lon = OperatorHelper.getInstance().getLon();
    }

    @Override
    public void toActivity(Object... obj) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_QQ_SHARE
                || requestCode == Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, SharePopup.mShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code WebVm's openLoginAction uses to open the login screen; a
        // successful return reloads the page.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            vm.mAgentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; only keys it does not consume reach the default handling.
        if (vm.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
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

        // The payment result comes through PRouter's shared bundle, not onActivityResult; the
        // default of 100 applies only if the stored value is not an int.
        if (PRouter.getBundle() != null && PRouter.getBundle().containsKey(PayUtil.RESULT_CODE)) {
            int resultCode = PRouter.getBundle().getInt(PayUtil.RESULT_CODE, 100);
            PRouter.getInstance(); // the pay result is handed to the page once
            LogUtils.d("resultCode:" + resultCode);
            // WeChat pay result codes: 0 success, -2 cancelled, -1 failed
            switch (resultCode) {
                case 0:
                    LogUtils.d("支付成功！");
                    break;
                case -2:
                    LogUtils.d("取消支付！");
                    break;
                case -1:
                    LogUtils.d("支付失败！");
                    break;
            }
            // Every code, including ones the switch does not list, goes to the page as a string,
            // e.g. -2 becomes "-2" for appPayDone.
            vm.sendPayResult(String.valueOf(resultCode));
        }
    }

    @Override
    protected void onDestroy() {
        vm.onDestroy();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);

        // Only the storage request started by requestPer triggers the download, using the URL
        // saved there.
        if (requestCode == REQUEST_CODE_FOR_STORAGE) {
            vm.downloadFile(fileUrl);
        }
    }

    @Override
    public AVLoadingIndicatorView getLoadingView() {
        return loadingView;
    }

    @Override
    public void requestPer(String fileUrl) {
        // Stored before asking, because the grant arrives later in permissionSucceed, which has no
        // other source for the URL.
        this.fileUrl = fileUrl;
        String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        requestPermission(permission, REQUEST_CODE_FOR_STORAGE);
    }

}
