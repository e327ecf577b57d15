package com.velnofen.stls.common.content;

import android.webkit.WebView;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.google.gson.Gson;

/**
 * 按编码加载协议/说明内容（fwxy 服务协议、yszc 隐私政策、gywm 关于我们、mzsm 免责声明）到 WebView
 */
public class ContentLoadUtils {

    public static void loadContent(IMyBaseBiz biz, String code, WebView webView) {
        biz.showLoading();
        RetrofitClient.getInstance().get(Constant.API_CONTENT_BY_CODE)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().add("code", code).get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String res) {
                        ContentResModel model = new Gson().fromJson(res, ContentResModel.class);
                        webView.loadDataWithBaseURL(null, model.data.content, "text/html", "UTF-8", null);
                    }
                });
    }

    private static class ContentResModel {
        Content data;
    }

    private static class Content {
        String content;
    }
}
