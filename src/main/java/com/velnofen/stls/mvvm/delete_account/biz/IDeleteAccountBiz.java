/*
 * View contract for account deletion, adding a setter for the phone number.
 */
package com.velnofen.stls.mvvm.delete_account.biz;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IDeleteAccountBiz extends IMyBaseBiz {
    void setPhone(String phone);
}
