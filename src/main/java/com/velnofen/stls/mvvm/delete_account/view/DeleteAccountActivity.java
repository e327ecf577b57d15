/*
 * Shows the account deletion screen. On setup it creates a DeleteAccountVM bound to itself and
 * asks it for data. When the confirm button is pressed, it hands the stored phone number to the
 * VM's callPhone. It acts as the VM's view, supplying the operator token, loading dialog control
 * and the activity itself.
 */
package com.velnofen.stls.mvvm.delete_account.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.delete_account.biz.IDeleteAccountBiz;
import com.velnofen.stls.mvvm.delete_account.vm.DeleteAccountVM;
import com.velnofen.stls.operator.OperatorHelper;

public class DeleteAccountActivity extends MyBaseActivity implements IDeleteAccountBiz {
    private DeleteAccountVM vm;
    /**
     * Starts empty and changes only through setPhone, so a confirm press before that passes an
     * empty string to callPhone.
     */
    private String phone = "";


    @Override
    public int getLayoutResId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("注销账号");
        vm = new DeleteAccountVM(this);
        vm.requestData();
    }

    @Override
    public void toActivity(Object... objs) {

    }

    @OnClick({R.id.confirmBtn})
    public void onClick(View view) {
        vm.callPhone(phone);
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
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
