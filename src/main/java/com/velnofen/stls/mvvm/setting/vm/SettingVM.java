/*
 * Makes one request, then reads back through ISetting both the installed version to compare
 * against and the views to update. The screen stays unchanged when the server's number is equal or
 * lower.
 */
package com.velnofen.stls.mvvm.setting.vm;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.setting.biz.ISetting;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;
import com.google.gson.Gson;

/**
 * 设置：查询新版本，有新版本时在版本号处提示并记下下载地址
 */
public class SettingVM {

    private ISetting iSetting;

    public SettingVM(ISetting iSetting) {
        this.iSetting = iSetting;
    }

    public void findVersion() {
        RetrofitClient.getInstance().get(Constant.APP_VERSION)
                .headers(HeaderHelper.getInstance().get())
                .param("type", 1)
                .execute(new StringCallback(iSetting) {
                    @Override
                    public void onStringRes(String res) {
                        AppVersionModel.DataBean data = new Gson().fromJson(res, AppVersionModel.class).getData();
                        // Example: interiorVersion "15" against an installed 14 shows the notice,
                        // while "14" against 14 leaves the text as it was.
                        if (Integer.parseInt(data.getInteriorVersion()) > iSetting.getVersion()) {
                            iSetting.getVersionTv().setText("发现新版本 v" + data.getAppVersion());
                            // Only this branch calls setApkUrl, so no URL is stored when there is
                            // no newer version.
                            iSetting.setApkUrl(data.getFileUrl());
                        }
                    }
                });
    }
}
