/*
 * Shows the customer service list by building a ServiceVm with this activity as its IServiceBiz,
 * then setting up the list and starting the menu request. The token is read straight from SPUtils
 * under "token". The loading callbacks and toActivity are empty, so no progress indicator shows
 * while the request runs.
 */
package com.velnofen.stls.mvvm.service.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.service.biz.IServiceBiz;
import com.velnofen.stls.mvvm.service.vm.ServiceVm;

public class ServiceActivity extends MyBaseActivity implements IServiceBiz {

    @BindView(R.id.rv)
    RecyclerView recyclerView;


    private ServiceVm vm;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("客服咨询");
        vm = new ServiceVm(this);
        // Must come before requestData, because the response handler fills the list and adapter
        // that this call creates.
        vm.initRecyclerView();
        vm.requestData();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_service;
    }
}
