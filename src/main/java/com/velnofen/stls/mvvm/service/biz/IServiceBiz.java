/*
 * Lets ServiceVm reach the screen's RecyclerView, in addition to the base view contract.
 */
package com.velnofen.stls.mvvm.service.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IServiceBiz extends IMyBaseBiz {
    RecyclerView getRecyclerView();
}
