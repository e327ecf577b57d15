/*
 * Phone-binding view contract: the typed phone number, the code, and the code-request button.
 */
package com.velnofen.stls.mvvm.modify.phone.biz;

import android.widget.Button;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IModifyPhoneBiz extends IMyBaseBiz {
    String getPhoneNumber();

    String getCode();

    Button getCodeBtn();
}
