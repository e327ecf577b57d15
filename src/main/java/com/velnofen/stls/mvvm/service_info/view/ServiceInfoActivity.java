/*
 * Shows a fixed page inside a WebView under a set screen title. initView passes the content key
 * "fwxy" and the webView, assigned by ServiceInfoActivity_ViewBinding, to ContentLoadUtils. The
 * loading callbacks map onto the base activity's dialog.
 */
package com.velnofen.stls.mvvm.service_info.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.common.content.ContentLoadUtils;

public class ServiceInfoActivity extends MyBaseActivity implements IMyBaseBiz {
    /**
     * Package-private so the binding class in the same package can assign it directly.
     */
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("服务协议");
        ContentLoadUtils.loadContent(this,"fwxy",webView);
    }

    @Override
    public void toActivity(Object... vs) {

    }

    @Override
    public String getToken() {
        // Reads the value saved under "token"; after a logout in SettingActivity this is an empty
        // string.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void showLoading() {
        // Pairs with closeLoading; each shows or hides the same base-activity dialog.
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_service_info;
    }
}
