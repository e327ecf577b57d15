/*
 * Shows an agreement or about page. initView sets the title from the intent, then has
 * ContentLoadUtils fill the web view with the text for the given code. The activity serves as its
 * own IMyBaseBiz, so showing and hiding the loading state map to the base activity's dialog.
 */
package com.velnofen.stls.mvvm.about_us.view;

import android.app.Activity;
import android.os.Bundle;

import com.velnofen.stls.R;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.common.content.ContentLoadUtils;

/**
 * 关于我们 / 隐私政策 / 服务协议 / 免责声明：标题取 extra "title"，内容按 extra "code" 从服务器加载
 */
public class AboutUsActivity extends MyBaseActivity implements IMyBaseBiz {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        ContentLoadUtils.loadContent(this, getIntent().getStringExtra("code"), findViewById(R.id.webView));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        // Returns an empty string instead of the saved token, unlike CityChangeActivity, which
        // reads the token from SPUtils.
        return "";
    }

    @Override
    public void toActivity(Object... args) {
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }
}
