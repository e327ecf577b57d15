/*
 * Asks the server whether a newer app version exists and, if so, asks the view to show a prompt,
 * then opens the download popup when requested. requestNewVersion parses the response into
 * AppVersionModel, compares its interior version with the installed version code, and stores the
 * model when the server's is newer. showPopupWindow reads that stored model, so it must run only
 * after a check has found an update.
 */
package com.velnofen.stls.mvvm.update.presenter;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;
import com.velnofen.stls.mvvm.update.biz.IUpdateBiz;
import com.velnofen.stls.mvvm.update.ppw.UpdatePopupWindow;
import com.velnofen.stls.utils.VersionCodeUtil;
import com.google.gson.Gson;

/**
 * 更新app
 */
public class UpdatePresenter {
    private IUpdateBiz iUpdateBiz;
    /**
     * Set only when the server reports a newer version; null until then.
     */
    private AppVersionModel mAppVersionModel;

    public UpdatePresenter(IUpdateBiz updateBiz) {
        iUpdateBiz = updateBiz;
    }

    public void requestNewVersion() {
        RetrofitClient.getInstance().get(Constant.APP_VERSION)
                .headers(HeaderHelper.getInstance().get())
                .param("type", 1)
                .execute(new StringCallback(iUpdateBiz) {
                    @Override
                    public void onStringRes(String res) {
                        AppVersionModel mAppVersionModel = new Gson().fromJson(res, AppVersionModel.class);
                        int versionCode = VersionCodeUtil.getVerCode(iUpdateBiz.getActivity());
                        // Integer.valueOf throws NumberFormatException if the interior version is
                        // not a plain integer string.
                        int serverVersionCode = Integer.valueOf(mAppVersionModel.getData().getInteriorVersion());
                        //如果本地版本号比服务器版本号小，提示更新
                        if (serverVersionCode > versionCode) {
                            // Only a strictly greater server code prompts: server 12 against
                            // installed 11 prompts, while 11 against 11 does nothing.
                            UpdatePresenter.this.mAppVersionModel = mAppVersionModel;
                            iUpdateBiz.dialogAlert(mAppVersionModel);
                        }
                    }
                });
    }

    /**
     * 下载提示框
     */
    public void showPopupWindow() {
        UpdatePopupWindow mPopupWindow = new UpdatePopupWindow(iUpdateBiz.getMActivity(), mAppVersionModel);
        mPopupWindow.showPopupWindow();
    }
}
