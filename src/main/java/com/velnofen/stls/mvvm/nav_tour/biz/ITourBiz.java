/*
 * Lists what a tour screen must hand to its logic: the refresh layout, the hot and all-items
 * lists, the top view, the search field with its keyword, and a tag text view.
 */
package com.velnofen.stls.mvvm.nav_tour.biz;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface ITourBiz extends IMyBaseBiz {
    SmartRefreshLayout getRefreshLayout();

    RecyclerView getHotRv();

    LinearLayout getTopView();

    RecyclerView getAllRv();

    EditText getSearchEditText();

    String getKeyword();

    TextView getTagTv();
}
