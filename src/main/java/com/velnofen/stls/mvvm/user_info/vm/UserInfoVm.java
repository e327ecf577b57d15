/*
 * Changes the user's avatar with two chained requests: the image file is uploaded first, and the
 * server path from that response is then sent to the profile-update endpoint. The path is stored
 * through OperatorHelper, and the view is told to refresh, only after the second request reaches
 * onStringRes. The view, reached through IUserInfoBiz, supplies the token and closes the loading
 * state.
 */
package com.velnofen.stls.mvvm.user_info.vm;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.file.upload.FileUploadCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.common.model.FileUploadResModel;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.user_info.biz.IUserInfoBiz;
import com.velnofen.stls.operator.OperatorHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class UserInfoVm {
    private IUserInfoBiz iUserInfoBiz;

    public UserInfoVm(IUserInfoBiz iUserInfoBiz) {
        this.iUserInfoBiz = iUserInfoBiz;
    }

    /**
     * Sends the file as a multipart upload with the common headers and a bizId parameter, and
     * returns without waiting; the callback below handles the result.
     */
    public void uploadAvatar(String path) {
        File file = new File(path);
        RetrofitClient.getInstance()
                .upload(Constant.API_UPLOAD_FILE)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("bizId", 1)
                        .get())
                .upFile(file)
                .execute(new FileUploadCallback<ResponseBody>() {
                    @Override
                    public void onUpLoadSuccess(ResponseBody result) {
                        // The loading state is closed first, so it ends whichever branch handles
                        // the response.
                        iUserInfoBiz.closeLoading();
                        try {
                            // ResponseBody.string() reads the whole body and can be read only
                            // once; a read failure lands in the catch below.
                            String json = result.string();
                            Log.d("Http-response", json);
                            FileUploadResModel resModel = new Gson().fromJson(json, FileUploadResModel.class);
                            // Only status "1" leads to the second request, carrying the
                            // server-assigned file path; any other status shows the server's
                            // message instead.
                            if (resModel.getStatus().equals("1")) {
                                updateAvatar(resModel.getData().getFilePath());
                            } else {
                                ToastUtils.showShort(resModel.getMessage());
                            }
                        } catch (IOException e) {
                            ToastUtils.showShort("数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable t) {
                        iUserInfoBiz.closeLoading();
                        ToastUtils.showShort("文件上传失败，error：" + t.getLocalizedMessage());
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }
                });
    }

    /**
     * Posts the uploaded path as headPortrait with the current token in a JSON body;
     * OperatorHelper keeps the old avatar unless this call reaches onStringRes.
     */
    private void updateAvatar(String avatar) {
        RetrofitClient.getInstance()
                .post(Constant.API_MODIFY_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("headPortrait", avatar)
                        .add("token", iUserInfoBiz.getToken())
                        .get())
                .execute(new StringCallback(iUserInfoBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // The stored avatar is set before refreshAvatar, so anything the refresh
                        // reads from OperatorHelper already has the new path.
                        OperatorHelper.getInstance().setAvatar(avatar);
                        ToastUtils.showShort("修改成功");
                        iUserInfoBiz.refreshAvatar();
                    }
                });
    }
}
