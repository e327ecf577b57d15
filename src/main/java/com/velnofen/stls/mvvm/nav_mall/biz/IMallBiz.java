/*
 * Extends IMyBaseBiz with getters for a root RelativeLayout and a LinearLayout, which MallFragment
 * supplies.
 */
package com.velnofen.stls.mvvm.nav_mall.biz;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IMallBiz extends IMyBaseBiz{
    RelativeLayout getRootView();
    LinearLayout getLayout();
}
