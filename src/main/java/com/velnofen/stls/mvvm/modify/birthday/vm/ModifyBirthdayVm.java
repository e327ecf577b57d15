/*
 * Sends the birthday chosen on the screen to the profile-update endpoint as yyyy-MM-dd, together
 * with the session token. On success it stores the same string locally, shows a toast and closes
 * the screen. All inputs are pulled from the IModifyBirthdayBiz passed in, so callers set those
 * values before requesting.
 */
package com.velnofen.stls.mvvm.modify.birthday.vm;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.modify.birthday.biz.IModifyBirthdayBiz;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyBirthdayVm {

    private IModifyBirthdayBiz iModifyBirthdayBiz;

    public ModifyBirthdayVm(IModifyBirthdayBiz iModifyBirthdayBiz) {
        this.iModifyBirthdayBiz = iModifyBirthdayBiz;
    }


    /**
     * 请求修改生日
     */
    public void requestModifyBirthday() {
        // Month and day below ten get a leading zero, while the year is used as is: 1990, 3, 7
        // becomes "1990-03-07", the format initDatePicker later slices by position.
        RetrofitClient.getInstance().post(Constant.API_MODIFY_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                .add("birthday", iModifyBirthdayBiz.getYear() + "-" + (iModifyBirthdayBiz.getMonth() < 10 ? ("0" + iModifyBirthdayBiz.getMonth()) : iModifyBirthdayBiz.getMonth()) + "-" + (iModifyBirthdayBiz.getDay() < 10 ? ("0" + iModifyBirthdayBiz.getDay()) : iModifyBirthdayBiz.getDay()))
                .add("token", iModifyBirthdayBiz.getToken())
                .get())
                .execute(new StringCallback(iModifyBirthdayBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // The getters are read again when the response arrives, and the string is
                        // rebuilt with the same padding before being stored.
                        OperatorHelper.getInstance().setBirthday(iModifyBirthdayBiz.getYear() + "-" + (iModifyBirthdayBiz.getMonth() < 10 ? ("0" + iModifyBirthdayBiz.getMonth()) : iModifyBirthdayBiz.getMonth()) + "-" + (iModifyBirthdayBiz.getDay() < 10 ? ("0" + iModifyBirthdayBiz.getDay()) : iModifyBirthdayBiz.getDay()));
                        ToastUtils.showShort("修改成功");
                        iModifyBirthdayBiz.getActivity().finish();
                    }
                });

    }

}
