/*
 * Loads the signed-in user's profile from the server into the shared Operator object.
 * requestUserInfo reads the saved token, stops early with a failure if it is empty, then posts the
 * token and device id as JSON with the common headers. A reply with status "1" is parsed a second
 * time as UserInfoResModel and copied field by field into OperatorHelper's Operator, which is
 * marked logged in. The caller hears every outcome through UserInfoCallback.success, as a flag and
 * a message, except a null response body, which produces no callback.
 */
package com.velnofen.stls.common.server;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.http.retrofit.ResCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.http.model.BaseResModel;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.operator.Operator;
import com.velnofen.stls.operator.OperatorHelper;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * @describe 用户信息服务类
 */
public class UserInfoServer {

    private IMyBaseBiz iMyBaseBiz;
    private UserInfoServer userInfoServer;

    /**
     * Builds a new object on each call; no instance is kept, so callers share no state through it.
     */
    public static UserInfoServer getInstance(){
        return new UserInfoServer();
    }

    private UserInfoServer(){

    }

    /**
     * 请求用户信息
     * @param userInfoCallback callback
     */
    public void requestUserInfo(UserInfoCallback userInfoCallback){
        // SPUtils returns an empty string for a missing key, so this check covers both an absent
        // and a blank token.
        String token = SPUtils.getInstance().getString("token");
        if(token.equals("")){
            userInfoCallback.success(false,"token不存在");
            return;
        }

        RetrofitClient.getInstance()
                .post(Constant.API_GET_USER_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token",SPUtils.getInstance().getString("token"))
                        .add("deviceId",SPUtils.getInstance().getString("deviceId"))
                        .get())
                .execute(new ResCallback<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // A null body skips every branch, so the callback is not invoked in that
                        // case.
                        if(response!=null){
                            try {
                                String json = response.string();
                                // The same JSON is parsed twice: here into BaseResModel only for
                                // status and message, and below into UserInfoResModel for the data
                                // once status is "1".
                                BaseResModel baseResModel = new Gson().fromJson(json, BaseResModel.class);
                                if (baseResModel.getStatus().equals("1")){
                                    UserInfoResModel userInfoResModel = new Gson().fromJson(json, UserInfoResModel.class);
                                    Operator operator = OperatorHelper.getInstance();
                                    // Every profile field on the operator is overwritten from the
                                    // reply's data object, starting with the logged-in flag.
                                    operator.setLogin(true);
                                    operator.setUserId(userInfoResModel.getData().getUserId());
                                    operator.setAvatar(userInfoResModel.getData().getHeadPortrait());
                                    operator.setNickname(userInfoResModel.getData().getNickname());
                                    operator.setPhoneNumber(userInfoResModel.getData().getPhoneNumber());
                                    operator.setSource(userInfoResModel.getData().getSource());
                                    operator.setThirdPartiesId(userInfoResModel.getData().getThirdPartiesId());
                                    operator.setIdentificationCard(userInfoResModel.getData().getIdentificationCard());
                                    operator.setBirthday(userInfoResModel.getData().getBirthday());
                                    operator.setSex(userInfoResModel.getData().getSex());
                                    // The token is reread from SPUtils, not taken from the reply.
                                    operator.setToken(SPUtils.getInstance().getString("token"));
                                    operator.setBirthCity(userInfoResModel.getData().getCityName());
                                    userInfoCallback.success(true,"用户信息获取成功");
                                }else {
                                    userInfoCallback.success(false,baseResModel.getMessage());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The IOException comes from reading the body with
                                // response.string(); the caller only gets the fixed data-error
                                // message.
                                userInfoCallback.success(false,"数据异常");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Any transport failure is reported with the same fixed network message;
                        // the Throwable is not passed on.
                        userInfoCallback.success(false,"网络异常");
                    }
                });

    }

    /**
     * One callback for both outcomes: isSuccess says which, and msg carries either a fixed text or
     * the server's message.
     */
    public interface UserInfoCallback{
        void success(boolean isSuccess,String msg);
    }

}
