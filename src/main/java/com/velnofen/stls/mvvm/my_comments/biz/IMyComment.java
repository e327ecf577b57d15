/*
 * Lets the comments view model read the business-type filter and reach the refresh layout and list
 * it fills.
 */
package com.velnofen.stls.mvvm.my_comments.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMyComment extends IMyBaseBiz {

    int getBizType();

    SmartRefreshLayout getRefreshLayout();

    RecyclerView getRecyclerView();

}
