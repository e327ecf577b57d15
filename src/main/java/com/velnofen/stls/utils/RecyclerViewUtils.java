/*
 * Sets up RecyclerViews by pairing a layout manager with the adapter: a vertical list, a
 * horizontal list, a grid or a vertical staggered grid. The three-argument general overload
 * delegates to the grid one. A separate helper gives a BaseQuickAdapter a centred text row to show
 * while its list is empty.
 */
package com.velnofen.stls.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Layout managers for the app's lists, and the "no data" row of an empty list.
 */
public class RecyclerViewUtils {

    /**
     * A vertical list, one item per row, from top to bottom.
     */
    public static void initGeneralRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /** A vertical grid of spanCount columns. */
    public static void initGeneralRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int spanCount) {
        initGridRecyclerView(recyclerView, adapter, spanCount);
    }

    public static void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // Passing false keeps the natural order, so the first item sits at the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int spanCount) {
        // Items run vertically, spanCount per row, each taking one span.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    public static void initStaggeredGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int spanCount) {
        // Items fall into spanCount vertical columns whose heights may differ; unlike the others,
        // this manager takes no Context.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /** Gives the adapter a "暂无数据" row, which it shows while its list is empty. */
    public static void changeEmptyView(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter) {
        // An empty view that is already set is left alone, so calling this each time data loads
        // never replaces it.
        if (adapter.getEmptyView() == null) {
            TextView empty = new TextView(recyclerView.getContext());
            empty.setText("暂无数据");
            empty.setGravity(Gravity.CENTER);
            // This is 48 dp in pixels; at density 2.0 it comes to 96 px above and below the text.
            int padding = (int) (48 * recyclerView.getResources().getDisplayMetrics().density);
            empty.setPadding(0, padding, 0, padding);
            // Full width lets the centred text sit in the middle of the list.
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.setEmptyView(empty);
        }
    }
}
