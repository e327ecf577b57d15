/*
 * Gives the main view model access to the host's fragment manager and its bottom navigation bar.
 */
package com.velnofen.stls.mvvm.main.biz;

import androidx.fragment.app.FragmentManager;

import com.velnofen.stls.base.IMyBaseBiz;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public interface IMainBiz extends IMyBaseBiz {
    FragmentManager getFm();
    BottomNavigationView getBottomNavigationView();
}
