/*
 * Posts the typed nickname and the stored token as JSON to the profile-update endpoint, with the
 * shared headers. The StringCallback gets the view. When the server replies, it stores the
 * nickname in the local profile, shows a toast and finishes the activity.
 */
package com.velnofen.stls.mvvm.modify.nick_name.vm;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.modify.nick_name.biz.IModifyNickNameBiz;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyNicknameVm {
    private IModifyNickNameBiz iModifyNickNameBiz;

    public ModifyNicknameVm(IModifyNickNameBiz iModifyNickNameBiz) {
        this.iModifyNickNameBiz = iModifyNickNameBiz;
    }

    public void requestModify() {
        RetrofitClient.getInstance().post(Constant.API_MODIFY_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("nickname", iModifyNickNameBiz.getNickname())
                        .add("token", iModifyNickNameBiz.getToken())
                        .get())
                .execute(new StringCallback(iModifyNickNameBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // The nickname is read from the field again at reply time, not reused from
                        // the request. If the field changed during the request, the stored value
                        // can differ from the one sent.
                        OperatorHelper.getInstance().setNickname(iModifyNickNameBiz.getNickname());
                        ToastUtils.showShort("修改成功");
                        iModifyNickNameBiz.getActivity().finish();
                    }
                });
    }
}
