/*
 * Gives the gender view model the four check-state image views and the currently chosen sex code.
 */
package com.velnofen.stls.mvvm.modify.gender.biz;

import android.widget.ImageView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IModifyGenderBiz extends IMyBaseBiz {

    ImageView getManRadioCheckedIv();

    ImageView getManRadioUnCheckIv();

    ImageView getWomanRadioCheckedIv();

    ImageView getWomanRadioUnCheckIv();

    int getSex();

}
