/*
 * Declares what a praise screen's host gives its logic: the pager, the tabs and a fragment
 * manager, plus setters for edit mode and the "more" text.
 */
package com.velnofen.stls.mvvm.my_praise.biz;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velnofen.stls.base.IMyBaseBiz;
import com.google.android.material.tabs.TabLayout;

public interface IMyPraiseBiz extends IMyBaseBiz {
    ViewPager getViewPager();
    TabLayout getTabLayout();
    FragmentManager getFm();
    void setIsWriting(boolean isWriting);
    void setMoreText(String text);
}
