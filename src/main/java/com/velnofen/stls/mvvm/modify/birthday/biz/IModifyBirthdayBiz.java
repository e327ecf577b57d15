/*
 * Exposes the selected year, month and day to the birthday view model.
 */
package com.velnofen.stls.mvvm.modify.birthday.biz;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IModifyBirthdayBiz extends IMyBaseBiz {

    int getYear();

    int getMonth();

    int getDay();

}
