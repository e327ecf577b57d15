/*
 * Lets the collection view model reach a fragment's list, its refresh layout and the kind of
 * collection it shows.
 */
package com.velnofen.stls.mvvm.my_collect.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMyCollect extends IMyBaseBiz {
    RecyclerView getRecyclerView();
    SmartRefreshLayout getRefreshLayout();
    int getBizType();
}
