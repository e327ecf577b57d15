/*
 * Handles sign-in for the ILoginBiz screen in three ways: SMS code, third-party open login, and
 * account with password. Each success callback parses the response into LoginResModel, saves its
 * token under "token" in SPUtils, then asks UserInfoServer for the user profile, and the screen
 * finishes only once that second request succeeds. The countdown field and countdownRunnable
 * together disable and relabel the code button for about 60 seconds after each code request, and a
 * successful code login cancels any countdown still running.
 */
package com.velnofen.stls.mvvm.login.vm;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.common.server.UserInfoServer;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.biz.ILoginBiz;
import com.velnofen.stls.mvvm.login.res_model.LoginResModel;
import com.velnofen.stls.mvvm.login.view.BindPhoneActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.MD5;
import com.google.gson.Gson;

public class LoginVm {
    private int countdown=60;
    /**
     * The no-argument Handler uses the creating thread's Looper, and the runnable changes views,
     * so this object must be built on the UI thread.
     */
    public Handler countdownHandler=new Handler();

    private ILoginBiz iLoginBiz;
    public LoginVm(ILoginBiz iLoginBiz){
        this.iLoginBiz=iLoginBiz;
    }
    //获取验证码
    public void getVerifyCode(){
        // A code is requested only while the countdown is idle at 60, which stops repeated
        // requests during the wait.
        if (countdown==60){
            requestCode();
            iLoginBiz.getVerifyCodeTv().setEnabled(false);
            // The button turns grey while disabled, and the runnable restores the green colour
            // when the countdown ends.
            iLoginBiz.getVerifyCodeTv().setTextColor(Color.parseColor("#cccccc"));
            countdownHandler.post(countdownRunnable);
        }
    }
    /**
     * Runs once immediately and then every second: 59 down to 0 are shown as "(Ns)", and the run
     * that reaches -1 re-enables the button, restores its label and colour, and resets countdown
     * to 60 so that getVerifyCode accepts the next tap.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown==-1){
                iLoginBiz.getVerifyCodeTv().setEnabled(true);
                iLoginBiz.getVerifyCodeTv().setText("获取验证码");
                iLoginBiz.getVerifyCodeTv().setTextColor(Color.parseColor("#3DD367"));
                countdown=60;
            }else {
                iLoginBiz.getVerifyCodeTv().setText("("+countdown+"s)");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };
    private void requestCode(){
        RetrofitClient
                .getInstance()
                .post(Constant.API_GET_LOGIN_VERIFY_CODE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper
                        .getInstance()
                        .add("phoneNum",iLoginBiz.getPhone())
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String result) {
                        ToastUtils.showShort(iLoginBiz.getActivity(),"验证码已下发");
                    }
                });
    }
    public void login(){
        // Only this login path shows the loading indicator; openLogin and requestLoginByPsd start
        // their requests without it.
        iLoginBiz.showLoading();
        RetrofitClient
                .getInstance()
                .post(Constant.API_LOGIN)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper
                        .getInstance()
                        .add("code",iLoginBiz.getCode())
                        .add("phoneNum",iLoginBiz.getPhone())
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String result) {
                        // The token is stored before user info is requested. If that second
                        // request fails, its error text is toasted and the screen stays open.
                        Gson gson=new Gson();
                        LoginResModel model=gson.fromJson(result,LoginResModel.class);
                        SPUtils.getInstance().put("token",model.getData().getToken());
                        UserInfoServer.getInstance().requestUserInfo(((success, error) -> {
                            if (success) {
                                loginSucceed();
                                // Removes any pending tick so the countdown stops once login has
                                // finished.
                                countdownHandler.removeCallbacks(countdownRunnable);
                            }else ToastUtils.showShort(iLoginBiz.getActivity(),error);
                        }));
                    }
                });
    }
    /**
     * Signs in with credentials from an outside provider, sending the four arguments as given
     * under accessToken, code, openid and userSource.
     */
    public  void openLogin(String accessToken,String code,String openid,String userSource){
        RetrofitClient
                .getInstance()
                .post(Constant.API_OPEN_LOGIN)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper
                        .getInstance()
                        .add("accessToken",accessToken)
                        .add("code",code)
                        .add("openid",openid)
                        .add("userSource",userSource)
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String result) {
                        Gson gson=new Gson();
                        LoginResModel model=gson.fromJson(result,LoginResModel.class);
                        SPUtils.getInstance().put("token",model.getData().getToken());
                        UserInfoServer.getInstance().requestUserInfo(((success, error) -> {
                            if (success){
                                // A profile with no phone number sends the user to
                                // BindPhoneActivity with request code 1000 instead of finishing;
                                // otherwise login completes as usual.
                                if (OperatorHelper.getInstance().getPhoneNumber()==null)
                                    PRouter
                                            .getInstance()
                                            .navigation(iLoginBiz.getActivity(), BindPhoneActivity.class,1000);
                                else loginSucceed();
                            }else {
                                ToastUtils.showShort(iLoginBiz.getActivity(),error);
                            }
                        }));
                    }
                });

    }
    /**
     * Account login sends the account as typed, but the password goes out as the lowercase form of
     * MD5.getMD5's result rather than as plain text.
     */
    public void requestLoginByPsd(){
        RetrofitClient
                .getInstance()
                .post(Constant.API_LOGIN_BY_PSD)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper
                        .getInstance()
                        .add("account",iLoginBiz.getAccount())
                        .add("userPwd", MD5.getMD5(iLoginBiz.getPsd()).toLowerCase())
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String result) {
                        Gson gson=new Gson();
                        LoginResModel model=gson.fromJson(result,LoginResModel.class);
                        SPUtils.getInstance().put("token",model.getData().getToken());
                        UserInfoServer.getInstance().requestUserInfo(((success, error) -> {
                            if (success)loginSucceed();
                            else ToastUtils.showShort(iLoginBiz.getActivity(),error);
                        }));
                    }
                });
    }
    /**
     * Reports RESULT_OK to the screen that started this one for a result and then closes it; each
     * login path ends here once user info has loaded.
     */
    public void loginSucceed(){
        ToastUtils.showShort(iLoginBiz.getActivity(),"登录成功");
        iLoginBiz.getActivity().setResult(Activity.RESULT_OK);
        iLoginBiz.getActivity().finish();
    }
}
