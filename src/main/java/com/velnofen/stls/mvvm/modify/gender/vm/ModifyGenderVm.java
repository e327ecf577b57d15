/*
 * Drives the gender-edit screen through the IModifyGenderBiz view. changeCheck swaps four radio
 * images to match a sex code. requestModifySex posts the current sex and the stored token as JSON
 * to the profile-update endpoint. When the server replies, it saves the sex to the local profile,
 * shows a toast and closes the activity.
 */
package com.velnofen.stls.mvvm.modify.gender.vm;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.modify.gender.biz.IModifyGenderBiz;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyGenderVm {
    private IModifyGenderBiz iModifyGenderBiz;

    public ModifyGenderVm(IModifyGenderBiz iModifyGenderBiz) {
        this.iModifyGenderBiz = iModifyGenderBiz;
    }

    /**
     * Sex 1 shows man-checked and woman-unchecked, and 2 shows the reverse. Any other value hides
     * all four images, so neither option looks selected.
     */
    public void changeCheck(int sex) {
        iModifyGenderBiz.getManRadioCheckedIv().setVisibility(sex == 1 ? View.VISIBLE : View.GONE);
        iModifyGenderBiz.getManRadioUnCheckIv().setVisibility(sex == 2 ? View.VISIBLE : View.GONE);
        iModifyGenderBiz.getWomanRadioCheckedIv().setVisibility(sex == 2 ? View.VISIBLE : View.GONE);
        iModifyGenderBiz.getWomanRadioUnCheckIv().setVisibility(sex == 1 ? View.VISIBLE : View.GONE);
    }

    public void requestModifySex() {
        // The sex is read once here, so the request body and the value the callback stores are the
        // same.
        int sex = iModifyGenderBiz.getSex();
        RetrofitClient.getInstance().post(Constant.API_MODIFY_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("sex", sex)
                        .add("token", iModifyGenderBiz.getToken())
                        .get())
                .execute(new StringCallback(iModifyGenderBiz) {
                    // The local profile changes only after the server answers, and stores the sex
                    // that was sent.
                    @Override
                    public void onStringRes(String res) {
                        OperatorHelper.getInstance().setSex(sex);
                        ToastUtils.showShort("修改成功");
                        iModifyGenderBiz.getActivity().finish();
                    }
                });
    }
}
