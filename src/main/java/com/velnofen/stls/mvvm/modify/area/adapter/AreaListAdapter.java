/*
 * Shows cities grouped under one header row per group, on top of the grouped RecyclerView adapter
 * library. Groups are AreaGroupModel entries, children are each group's city list, and no group
 * has a footer. The list can be the caller's own list given to the constructor and refilled in
 * place, or a new list given to setGroup. Each change needs notifyDataChanged so the library
 * rebuilds its positions.
 */
package com.velnofen.stls.mvvm.modify.area.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.modify.area.model.AreaGroupModel;
import com.velnofen.stls.mvvm.modify.area.model.AreaModel;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class AreaListAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<AreaGroupModel> dataList;

    public AreaListAdapter(Context context, ArrayList<AreaGroupModel> dataList) {
        super(context);
        this.dataList = dataList;
    }

    /**
     * Leaves dataList null, so getGroupCount reports 0 until setGroup supplies a list.
     */
    public AreaListAdapter(Context context, boolean isGrid) {
        super(context, isGrid);
    }

    @Override
    public int getGroupCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose city list is null counts as having zero children.
        ArrayList<AreaModel> citys = dataList.get(groupPosition).getCitys();
        return citys == null ? 0 : citys.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    public void clear(){
        // Empties the list object itself, so a caller holding the same list sees it emptied too.
        dataList.clear();
        notifyDataChanged();
    }

    public void setGroup(ArrayList<AreaGroupModel> dataList){
        // Replaces the reference, so a list the caller passed in earlier is no longer the one
        // displayed.
        this.dataList = dataList;
        notifyDataChanged();
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView title = (TextView) holder.get(R.id.tv_title);
        title.setText(dataList.get(groupPosition).getName());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView areaTv = (TextView) holder.get(R.id.tv_area);
        areaTv.setText(dataList.get(groupPosition).getCitys().get(childPosition).getCityName());
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returning 0 is harmless here because hasFooter is false for every group, so no footer
        // layout is requested.
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_area_title;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_area_item;
    }

}
