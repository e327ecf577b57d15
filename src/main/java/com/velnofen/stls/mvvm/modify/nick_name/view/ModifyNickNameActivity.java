/*
 * Screen for editing the nickname. It fills the field from the stored profile and creates
 * ModifyNicknameVm with itself as the view. On confirm it rejects an empty entry, then lets the
 * view model read the nickname and token back through the IModifyNickNameBiz getters. The loading
 * callbacks map onto the base activity's dialog, and getActivity lets the view model close this
 * screen after a successful reply.
 */
package com.velnofen.stls.mvvm.modify.nick_name.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.nick_name.biz.IModifyNickNameBiz;
import com.velnofen.stls.mvvm.modify.nick_name.vm.ModifyNicknameVm;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyNickNameActivity extends MyBaseActivity implements IModifyNickNameBiz {

    @BindView(R.id.nicknameEt)
    EditText nicknameEt;

    private ModifyNicknameVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("昵称修改");
        nicknameEt.setText(OperatorHelper.getInstance().getNickname());
        // The view model is created only after the field is filled, and click relies on it already
        // existing.
        vm = new ModifyNicknameVm(this);
    }

    @OnClick({R.id.btnConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The text is not trimmed, so a nickname of only spaces passes this check and is
                // sent.
                if (TextUtils.isEmpty(getNickname())) {
                    ToastUtils.showShort(this, "昵称不能为空");
                    return;
                }
                vm.requestModify();
                break;
        }
    }

    @Override
    public String getNickname() {
        return nicknameEt.getText().toString();
    }

    @Override
    public String getToken() {
        // The token comes from the default SPUtils store under the key "token" and is read fresh
        // on each request.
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
    public Activity getActivity() {
        return this;
    }
}
