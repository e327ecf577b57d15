/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate hands the launching intent to a
 * new API instance, and that instance calls back onResp. For a denied or cancelled login, onResp
 * shows a toast and closes the activity. On success it closes the activity and then either starts
 * the server login with the auth code or reports a successful share. The server login stores the
 * returned token, requests the user info, and broadcasts an event with code 2 only if that request
 * succeeds. The IMyBaseBiz methods are stubs that let this activity be passed to StringCallback.
 */
package com.velnofen.stls.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.common.server.UserInfoServer;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.res_model.LoginResModel;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IMyBaseBiz {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID_WX_LOGIN, false);
        // handleIntent dispatches the result carried by the intent to onReq or onResp on this
        // object.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WX","onResp: " +resp.errStr);
        Log.d("WX","onResp: 错误码"+resp.errCode);
        // Any other error code falls to default, which neither shows a message nor finishes the
        // activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this,"用户拒绝授权登录",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this,"用户取消授权登录",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: {
                // finish() only schedules closing, so the login request below is still started
                // from this instance.
                finish();
                // The response type tells an auth result from a share result, and the cast to
                // SendAuth.Resp is made only for the auth type.
                if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    Log.d("WX", "code: " + code );
                    if (code != null){
                        openLogin(code);
                    }else {
                        ToastUtils.showShort("微信登录失败");
                    }
                }else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtils.showShort("分享成功");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The auth code is sent as "code". The accessToken and openid fields are sent empty, and
     * userSource is fixed at 4.
     */
    private void openLogin(String code){
        RetrofitClient.getInstance()
                .post(Constant.API_OPEN_LOGIN)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("accessToken", "")
                        .add("code", code)
                        .add("openid", "")
                        .add("userSource", 4)
                        .get())
                .execute(new StringCallback(this) {
                    @Override
                    public void onStringRes(String response) {//微信登录
                        // The token is saved under "token" before the user-info request is made,
                        // so that request follows the save.
                        LoginResModel resModel = new Gson().fromJson(response, LoginResModel.class);
                        SPUtils.getInstance().put("token", resModel.getData().getToken());
                        UserInfoServer.getInstance().requestUserInfo((isSuccess,message) -> {
                            if (isSuccess){
                                ToastUtils.showShort("登录成功");
                                EventMessage eventMessage = EventManager.getDefaultMessage();
                                // Listeners receive event code 2 only after the user info has
                                // loaded successfully.
                                eventMessage.setCode(2);
                                EventManager.sendMessage(eventMessage);
                            }else {
                                // On failure the message supplied by the user-info callback is
                                // shown, and no event is sent.
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                });
    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public Activity getActivity() {
        // StringCallback is given this activity, and this method returns the same instance.
        return this;
    }

    @Override
    public String getToken() {
        return "";
    }
}
