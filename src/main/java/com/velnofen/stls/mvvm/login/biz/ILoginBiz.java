/*
 * Gives the login view model the typed phone, code, account and password, and the code button.
 */
package com.velnofen.stls.mvvm.login.biz;

import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;

/**
 * 登录页面：手机号/验证码、账号/密码的输入与验证码按钮
 */
public interface ILoginBiz extends IMyBaseBiz {

    String getPhone();

    String getCode();

    String getAccount();

    String getPsd();

    TextView getVerifyCodeTv();
}
