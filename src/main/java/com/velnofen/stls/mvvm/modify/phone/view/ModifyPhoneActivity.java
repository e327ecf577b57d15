/*
 * Screen for binding a phone number. It fills the field from the stored profile and checks input
 * on two buttons. A valid number on the code button calls ModifyPhoneVm.getCode. A valid number
 * plus a non-empty code on confirm calls requestModifyPhone. The view model reads the values
 * through the IModifyPhoneBiz getters and can reach the code button itself. onDestroy asks the
 * view model to release its resources.
 */
package com.velnofen.stls.mvvm.modify.phone.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.phone.biz.IModifyPhoneBiz;
import com.velnofen.stls.mvvm.modify.phone.vm.ModifyPhoneVm;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyPhoneActivity extends MyBaseActivity implements IModifyPhoneBiz {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeBtn)
    Button getCodeBtn;

    private ModifyPhoneVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("绑定手机");
        phoneEt.setText(OperatorHelper.getInstance().getPhoneNumber());
        vm = new ModifyPhoneVm(this);
    }

    @OnClick({R.id.getCodeBtn, R.id.btnConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCodeBtn:
                // Only the length is checked, not the characters. For example, a 10-character
                // entry is rejected, and any 11 characters pass.
                if (getPhoneNumber().length() != 11) {
                    ToastUtils.showShort("请输入完整手机号");
                    return;
                }
                vm.getCode();
                break;
            case R.id.btnConfirm:
                // phoneEt.length() counts the same text as getPhoneNumber().length(), so both
                // buttons apply the same 11-character rule.
                if (phoneEt.length() != 11) {
                    ToastUtils.showShort("请输入完整手机号");
                    return;
                }
                // For the code, only emptiness is checked, with no required length.
                if (codeEt.length() == 0) {
                    ToastUtils.showShort("请输入完整验证码");
                    return;
                }
                vm.requestModifyPhone();
                break;
        }
    }

    @Override
    public String getPhoneNumber() {
        return phoneEt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString();
    }

    @Override
    public Button getCodeBtn() {
        // Returns the button itself, not its text, so the view model can work on the view
        // directly.
        return getCodeBtn;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // vm is assigned in initView, so this call relies on initView having run.
        vm.releaseResource();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
