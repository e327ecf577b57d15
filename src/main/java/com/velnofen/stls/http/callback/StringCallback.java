package com.velnofen.stls.http.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnofen.plib.http.retrofit.ResCallback;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.http.model.BaseResModel;
import com.velnofen.stls.main.App;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Callback for the backend's envelope. It closes the screen's loading dialog, then hands the body
 * to onStringRes only when status is "1"; any other status shows the server's message, and a
 * failed request a network toast.
 */
public abstract class StringCallback extends ResCallback<ResponseBody> {

    private final IMyBaseBiz biz;

    public StringCallback(IMyBaseBiz biz) {
        this.biz = biz;
    }

    public abstract void onStringRes(String body);

    @Override
    public void onResponse(ResponseBody body) {
        biz.closeLoading();
        String text;
        BaseResModel model;
        try {
            text = body.string();
            model = new Gson().fromJson(text, BaseResModel.class);
        } catch (IOException | JsonParseException e) {
            toast("数据异常");
            return;
        }
        if (model != null && "1".equals(model.getStatus())) {
            onStringRes(text);
        } else {
            toast(model == null || model.getMessage() == null ? "数据异常" : model.getMessage());
        }
    }

    @Override
    public void onError(Throwable t) {
        biz.closeLoading();
        toast("网络异常");
    }

    private void toast(String msg) {
        Context context = biz.getActivity();
        ToastUtils.showShort(context != null ? context : App.getAppContext(), msg);
    }
}
