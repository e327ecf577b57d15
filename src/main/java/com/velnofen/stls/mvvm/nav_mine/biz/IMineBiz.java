/*
 * Gives MineVm the host's order and menu lists on top of the base contract.
 */
package com.velnofen.stls.mvvm.nav_mine.biz;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IMineBiz extends IMyBaseBiz {
    RecyclerView getOrderRv();
    RecyclerView getMenuRv();
}
