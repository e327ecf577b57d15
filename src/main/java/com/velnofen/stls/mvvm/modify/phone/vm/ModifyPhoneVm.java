/*
 * Drives a change-phone screen through IModifyPhoneBiz, which supplies the code button, the phone
 * number, the token, the typed code and the activity. getCode disables the code button, starts a
 * once-a-second countdown on the Handler and posts the verification-code request.
 * requestModifyPhone sends the number, token and code, and on a string response stores the new
 * number and closes the activity. The count field is shared by getCode and the Runnable: 60 means
 * idle and any lower value means a countdown is running. releaseResource stops further ticks when
 * the screen goes away.
 */
package com.velnofen.stls.mvvm.modify.phone.vm;

import android.graphics.Color;
import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.modify.phone.biz.IModifyPhoneBiz;
import com.velnofen.stls.operator.OperatorHelper;

public class ModifyPhoneVm {

    private IModifyPhoneBiz iModifyPhoneBiz;

    public ModifyPhoneVm(IModifyPhoneBiz iModifyPhoneBiz) {
        this.iModifyPhoneBiz = iModifyPhoneBiz;
    }

    /**
     * Seconds left in the countdown; only the Runnable's last tick puts the idle value 60 back.
     */
    private int count = 60;

    public void getCode() {
        // A tap during a countdown is dropped, so only one code request goes out per countdown.
        if (count < 60) {
            return;

        }


        iModifyPhoneBiz.getCodeBtn().setEnabled(false);
        iModifyPhoneBiz.getCodeBtn().setBackgroundResource(R.drawable.bg_get_code_disable);
        iModifyPhoneBiz.getCodeBtn().setTextColor(Color.parseColor("#dddddd"));
        // The first tick runs at once and turns 60 into 59, so the button shows "59s" straight
        // away and the guard in getCode holds from then on.
        handler.post(runnable);
        requestCode();
    }

    /**
     * Built with no Looper argument, so it runs ticks on the thread that creates this object;
     * field initializers run before the constructor body even though they sit below it.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: from 60 the ticks show 59s down to 0s one second apart, and the tick after 0s
            // restores 60 and re-enables the button, about 60 seconds after getCode.
            if (count > 0) {
                count--;
                iModifyPhoneBiz.getCodeBtn().setText(count + "s");
                handler.postDelayed(this, 1000);
            } else {
                count = 60;
                iModifyPhoneBiz.getCodeBtn().setBackgroundResource(R.drawable.bg_get_code_enable);
                iModifyPhoneBiz.getCodeBtn().setTextColor(Color.parseColor("#4AD666"));
                iModifyPhoneBiz.getCodeBtn().setText("获取验证码");
                iModifyPhoneBiz.getCodeBtn().setEnabled(true);
            }

        }
    };


    private void requestCode() {
        RetrofitClient.getInstance().post(Constant.API_GET_LOGIN_VERIFY_CODE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance().add("phoneNum", iModifyPhoneBiz.getPhoneNumber()).get())
                .execute(new StringCallback(iModifyPhoneBiz) {
                    @Override
                    public void onStringRes(String res) {
                        ToastUtils.showShort("验证码已下发，请注意查收");
                    }
                });
    }


    /**
     * Only removes pending ticks; count and the button stay as the last tick left them.
     */
    public void releaseResource() {
        handler.removeCallbacks(runnable);
    }

    public void requestModifyPhone() {
        RetrofitClient.getInstance().post(Constant.API_MODIFY_PHONE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("phoneNumber", iModifyPhoneBiz.getPhoneNumber())
                        .add("token", iModifyPhoneBiz.getToken())
                        .add("verifyCode", iModifyPhoneBiz.getCode())
                        .get())
                .execute(new StringCallback(iModifyPhoneBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // The stored number changes only after the server answers, and before the
                        // activity is closed.
                        OperatorHelper.getInstance().setPhoneNumber(iModifyPhoneBiz.getPhoneNumber());
                        ToastUtils.showShort("修改成功");
                        iModifyPhoneBiz.getActivity().finish();
                    }
                });
    }



}
