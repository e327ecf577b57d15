/*
 * Collects a phone number and a verification code, checks them, and passes the send-code and bind
 * requests to BindPhoneVM, which reads the input and the code button back through the IBindPhone
 * getters. initView must run first, since it finds the views and creates the view model.
 * toActivity reports RESULT_OK and closes the screen.
 */
package com.velnofen.stls.mvvm.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.login.biz.IBindPhone;
import com.velnofen.stls.mvvm.login.vm.BindPhoneVM;
import com.velnofen.stls.operator.OperatorHelper;

/**
 * 绑定手机号：第三方登录后账号无手机号时打开，绑定成功后以 RESULT_OK 返回登录页
 */
public class BindPhoneActivity extends MyBaseActivity implements IBindPhone {

    private EditText phoneEt;
    private EditText codeEt;
    private TextView codeTv;
    private BindPhoneVM vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("绑定手机号");
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        codeTv = findViewById(R.id.codeTv);
        // The view model keeps this screen as its IBindPhone, so it must exist before either click
        // listener can fire.
        vm = new BindPhoneVM(this);
        codeTv.setOnClickListener(v -> {
            // Only the length is checked: any 11 characters pass, while a 10- or 12-character
            // entry is refused before a code is requested.
            if (getPhone().length() != 11) {
                ToastUtils.showShort(this, "手机格式不正确");
                return;
            }
            vm.getVerifyCode();
        });
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (getPhone().length() != 11) {
                ToastUtils.showShort(this, "手机格式不正确");
                return;
            }
            // Any non-empty code, even a single digit, goes on to the request.
            if (getCode().length() == 0) {
                ToastUtils.showShort(this, "请输入完整验证码");
                return;
            }
            showLoading();
            vm.requestModifyPhone();
        });
    }

    @Override
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString();
    }

    @Override
    public TextView getVerifyCodeTv() {
        return codeTv;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return OperatorHelper.getInstance().getToken();
    }

    @Override
    public void toActivity(Object... args) {
        setResult(RESULT_OK);
        finish();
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
        // Without this, a countdown step still posted on the handler would run after the screen is
        // gone.
        vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
    }
}
