/*
 * Screen for editing the user's gender: it loads the stored sex code, lets the man and woman rows
 * set it to 1 or 2, and on confirm asks ModifyGenderVm to send it. The view model gets the code
 * and the four check-state image views back through the IModifyGenderBiz getters. changeCheck is
 * called with the code after every change.
 */
package com.velnofen.stls.mvvm.modify.gender.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.modify.gender.biz.IModifyGenderBiz;
import com.velnofen.stls.mvvm.modify.gender.vm.ModifyGenderVm;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyGenderActivity extends MyBaseActivity implements IModifyGenderBiz {
    @BindView(R.id.manRadioCheckedIv)
    ImageView manRadioCheckedIv;
    @BindView(R.id.manRadioUnCheckIv)
    ImageView manRadioUnCheckIv;
    @BindView(R.id.womanRadioCheckedIv)
    ImageView womanRadioCheckedIv;
    @BindView(R.id.womanRadioUnCheckIv)
    ImageView womanRadioUnCheckIv;

    /**
     * Zero means nothing chosen yet; 1 is man and 2 is woman, as set by the row clicks below.
     */
    private int sex = 0;

    private ModifyGenderVm vm;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_gender;
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的性别");
        // Created before the stored code is read so that changeCheck can be called on it straight
        // away.
        vm = new ModifyGenderVm(this);
        // A stored value other than 1 or 2 leaves confirm blocked until a row is tapped.
        sex = OperatorHelper.getInstance().getSex();
        vm.changeCheck(sex);
    }

    @Override
    public void closeLoading() {

    }

    /**
     * All three clickable views share this one handler and are told apart by view id.
     */
    @OnClick({R.id.layout_man, R.id.layout_woman, R.id.btnConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_man:
                sex = 1;
                vm.changeCheck(sex);
                break;
            case R.id.layout_woman:
                sex = 2;
                vm.changeCheck(sex);
                break;
            case R.id.btnConfirm:
                // With sex still 0, or any code other than 1 or 2, no request is sent and only the
                // "please select gender" toast appears.
                if (sex == 1 || sex == 2) {
                    vm.requestModifySex();
                } else {
                    ToastUtils.showShort("请选择性别");
                }
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ImageView getManRadioCheckedIv() {
        return manRadioCheckedIv;
    }

    @Override
    public ImageView getManRadioUnCheckIv() {
        return manRadioUnCheckIv;
    }

    @Override
    public ImageView getWomanRadioCheckedIv() {
        return womanRadioCheckedIv;
    }

    @Override
    public ImageView getWomanRadioUnCheckIv() {
        return womanRadioUnCheckIv;
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
    }
}
