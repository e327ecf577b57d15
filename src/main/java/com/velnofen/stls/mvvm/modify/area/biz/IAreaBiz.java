/*
 * Lets AreaVM read the search text and the list view from its screen.
 */
package com.velnofen.stls.mvvm.modify.area.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IAreaBiz extends IMyBaseBiz {

    String getKeyWord();

    RecyclerView getRecyclerView();

}
