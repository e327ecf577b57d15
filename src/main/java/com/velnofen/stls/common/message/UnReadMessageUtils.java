package com.velnofen.stls.common.message;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.nav_home.model.MessageNumResModel;
import com.velnofen.stls.operator.OperatorHelper;

/**
 * The message bell: the dot image while the user has unread messages or notices, else the normal one.
 */
public class UnReadMessageUtils {

    public static void requestUnReadMsg(IMyBaseBiz biz, ImageView iv, int dotRes, int normalRes) {
        if (!OperatorHelper.getInstance().isLogin()) {
            iv.setImageResource(normalRes);
            return;
        }
        RetrofitClient.getInstance().get(Constant.API_UNREAD_MESSAGE)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("token", biz.getToken()).get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String body) {
                        MessageNumResModel.DataBean data = new Gson().fromJson(body, MessageNumResModel.class).getData();
                        iv.setImageResource(data.getPromoteNotice() + data.getSysNotice() > 0 ? dotRes : normalRes);
                    }
                });
    }
}
