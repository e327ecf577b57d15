/*
 * Fills a district grid with one cell per entry of the list it was given, each cell showing the
 * district's name in name_tv. The list is kept by reference, not copied, so changes the caller
 * makes to it appear after notifyDataSetChanged.
 */
package com.velnofen.stls.mvvm.city_change.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.city_change.model.CityResModel;

import java.util.List;

/**
 * Grid of districts, one name per cell.
 */
public class CityChangeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CityResModel.DataBean> cityList;
    private int layoutRes;

    public CityChangeAdapter(Context context, List<CityResModel.DataBean> cityList, int layoutRes) {
        mInflater = LayoutInflater.from(context);
        this.cityList = cityList;
        this.layoutRes = layoutRes;
    }

    public int getCount() {
        // A null list would throw here, so the caller must pass a list. An empty list gives an
        // empty grid.
        return cityList.size();
    }

    public CityResModel.DataBean getItem(int position) {
        return cityList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new cells are inflated from layoutRes. The name is set on recycled cells too, so a
        // reused cell never keeps the previous district's name.
        if (convertView == null) {
            convertView = mInflater.inflate(layoutRes, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(cityList.get(position).getName());
        return convertView;
    }
}
