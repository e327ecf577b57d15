/*
 * Lets the guide logic reach the fragment's root view, the web view container and the title bar.
 */
package com.velnofen.stls.mvvm.nav_guide.biz;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IGuideBiz extends IMyBaseBiz
{
    RelativeLayout getRootView();
    LinearLayout getLayout();
    LinearLayout getTitleView();
}
