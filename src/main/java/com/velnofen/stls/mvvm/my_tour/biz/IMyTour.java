/*
 * Contract a screen implements, on top of IMyBaseBiz, so its list view, refresh layout and search
 * keyword can be read through it.
 */
package com.velnofen.stls.mvvm.my_tour.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMyTour extends IMyBaseBiz {
    RecyclerView getRecyclerView();
    SmartRefreshLayout getRefreshLayout();
    String getKeyword();
}
