/*
 * Feeds hot-menu entries to an AdapterView through the BaseAdapter contract. The widget asks
 * getCount for the size, then calls getView for each position and passes in a recycled row when it
 * has one. Each row shows only the entry's icon, which is loaded through PicassoHelper.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.model.HomeMenuModel;
import com.kevin.photo_browse.utils.PicassoHelper;

import java.util.List;

public class HotMenuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<HomeMenuModel> homeMenuModelList;

    public HotMenuAdapter(Context context, List<HomeMenuModel> homeMenuModelList) {
        mInflater = LayoutInflater.from(context);
        this.homeMenuModelList = homeMenuModelList;

    }

    public int getCount() {
        return homeMenuModelList.size();
    }

    public HomeMenuModel getItem(int position) {
        return homeMenuModelList.get(position);
    }

    /**
     * The position itself serves as the row id, so ids stay stable only while the list order is
     * unchanged.
     */
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotMenuAdapter.ViewHolder holder;
        // A new row is inflated and its image view is cached in a ViewHolder stored as the view's
        // tag. A recycled row reads that tag back and skips the lookup.
        if (convertView == null) {

            holder = new HotMenuAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_home_hot_item, null);
            holder.icon = convertView.findViewById(R.id.iv_img);

            convertView.setTag(holder);
        } else {
            holder = (HotMenuAdapter.ViewHolder) convertView.getTag();
        }

        PicassoHelper.load(homeMenuModelList.get(position).getIcon(), holder.icon);
        return convertView;
    }

}
