/*
 * Declares what one praise list view provides: its business-type filter, its RecyclerView and its
 * SmartRefreshLayout.
 */
package com.velnofen.stls.mvvm.my_praise.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IPraise extends IMyBaseBiz {
    int getBizType();
    RecyclerView getRecyclerView();
    SmartRefreshLayout getRefreshLayout();
}
