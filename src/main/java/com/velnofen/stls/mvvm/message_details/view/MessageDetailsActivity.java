/*
 * Shows a single notice. initView takes the notice id, and the read id when present, from either
 * the launching intent or PRouter, then creates MessageDetailsVm and asks it to load details. The
 * view-model reads the ids, views and token back through the IMessageDetailsBiz getters. Its
 * loading callbacks map to the base activity's dialog, and onDestroy tells the view-model to
 * release its runnable.
 */
package com.velnofen.stls.mvvm.message_details.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.message_details.biz.IMessageDetailsBiz;
import com.velnofen.stls.mvvm.message_details.vm.MessageDetailsVm;

public class MessageDetailsActivity extends MyBaseActivity implements IMessageDetailsBiz {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.authorTv)
    TextView authorTv;
    private MessageDetailsVm vm;

    private int noticeId;
    /**
     * Defaults to 0 and stays 0 when the screen is opened through the "what" == 3 intent path.
     */
    private int noticeReadId = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("通知详情");

        // A launch whose intent extra "what" is 3 carries the notice id as an intent extra; any
        // other launch reads both ids from PRouter, as MessageCenterVm sends them.
        if (getIntent().getIntExtra("what", 0) == 3) {
            noticeId = getIntent().getIntExtra("id", 0);
        } else {
            noticeId = PRouter.getInt("id");
            noticeReadId = PRouter.getInt("noticeReadId");
        }

        // The view-model is created only after the ids are set, because requestDetails reads them
        // through the getters.
        vm = new MessageDetailsVm(this);
        vm.requestDetails();
    }

    @Override
    public int getNoticeId() {
        return noticeId;
    }

    @Override
    public int getNoticeReadId() {
        return noticeReadId;
    }

    @Override
    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public TextView getDateTv() {
        return dateTv;
    }

    @Override
    public TextView getAuthorTv() {
        return authorTv;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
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
    protected void onDestroy() {
        super.onDestroy();
        // vm is set in initView, and this releases the runnable it holds when the screen goes
        // away.
        vm.releaseRunnable();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
