/*
 * Gives the bind-phone view model the typed phone, typed code and code button.
 */
package com.velnofen.stls.mvvm.login.biz;

import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;

/**
 * 绑定手机号页面
 */
public interface IBindPhone extends IMyBaseBiz {

    String getPhone();

    String getCode();

    TextView getVerifyCodeTv();
}
