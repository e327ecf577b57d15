/*
 * Drives a phone-binding screen through the IBindPhone view. getVerifyCode asks the server to send
 * a code and starts a once-per-second countdown on the code button. requestModifyPhone submits the
 * phone, the stored token and the code, then updates the cached phone number and hands control
 * back to the view. The countdown field is state shared by getVerifyCode and the runnable: it sits
 * at 60 when idle, and that value decides whether a new code may be requested.
 */
package com.velnofen.stls.mvvm.login.vm;

import android.os.Handler;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.biz.IBindPhone;
import com.velnofen.stls.operator.OperatorHelper;

public class BindPhoneVM {
    private int countdown=60;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, and the
     * runnable edits views, so that thread has to be the UI thread.
     */
    public Handler countdownHandler=new Handler();

    private IBindPhone iBindPhone;
    public BindPhoneVM(IBindPhone iBindPhone){
        this.iBindPhone=iBindPhone;
    }
    //获取验证码
    public void getVerifyCode(){
        // Only an idle countdown (60) lets a code be requested, so taps made while the countdown
        // runs send nothing.
        if (countdown==60){
            requestCode();
            iBindPhone.getVerifyCodeTv().setEnabled(false);
            countdownHandler.post(countdownRunnable);
        }
    }
    /**
     * The first run happens at once and turns 60 into 59, shown as "(59s)". Each later second
     * lowers it until "(0s)", and the next run reaches -1, re-enables the button, restores its
     * label and resets to 60, about 60 seconds in all.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown==-1){
                iBindPhone.getVerifyCodeTv().setEnabled(true);
                iBindPhone.getVerifyCodeTv().setText("获取验证码");
                countdown=60;
            }else {
                iBindPhone.getVerifyCodeTv().setText("("+countdown+"s)");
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
                        .add("phoneNum",iBindPhone.getPhone())
                        .get())
                .execute(new StringCallback(iBindPhone) {
                    @Override
                    public void onStringRes(String result) {
                        ToastUtils.showShort(iBindPhone.getActivity(),"验证码已下发");
                    }
                });
    }
    public void requestModifyPhone(){
        RetrofitClient
                .getInstance()
                .post(Constant.API_MODIFY_PHONE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper
                        .getInstance()
                        .add("phoneNumber",iBindPhone.getPhone())
                        .add("token",OperatorHelper.getInstance().getToken())
                        .add("verifyCode",iBindPhone.getCode())
                        .get())
                .execute(new StringCallback(iBindPhone) {
                    @Override
                    public void onStringRes(String result) {
                        // The locally cached number is updated only after the server has accepted
                        // the change, then the view is asked to move on.
                        OperatorHelper.getInstance().setPhoneNumber(iBindPhone.getPhone());
                        ToastUtils.showShort(iBindPhone.getActivity(),"绑定成功");
                        iBindPhone.toActivity();
                    }
                });
    }
}
