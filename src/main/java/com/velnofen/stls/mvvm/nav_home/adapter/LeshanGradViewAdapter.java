/*
 * Supplies grid cells for a list of entries, each showing a drawable and a name. The grid calls
 * getCount, then getView for each position, and passes in a recycled cell when it has one.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.model.LeshanModel;

import java.util.List;

public class LeshanGradViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<LeshanModel> leshanModels;

    public LeshanGradViewAdapter(Context context, List<LeshanModel> leshanModels) {
        mInflater = LayoutInflater.from(context);
        this.leshanModels = leshanModels;

    }

    public int getCount() {
        return leshanModels.size();
    }

    public LeshanModel getItem(int position) {
        return leshanModels.get(position);
    }

    /**
     * Returns the position as the id, which stays meaningful only while the list keeps its order.
     */
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView icon;
        TextView menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeshanGradViewAdapter.ViewHolder holder;
        // A fresh cell is inflated and its two views are cached in a ViewHolder stored as the tag.
        // A recycled cell reuses that tag instead of searching for the views again.
        if (convertView == null) {

            holder = new LeshanGradViewAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_leshan_item, null);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.menu = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (LeshanGradViewAdapter.ViewHolder) convertView.getTag();
        }
        final LeshanModel item = leshanModels.get(position);
        // The value from getImgPath goes to setImageResource, so the model must hold a drawable
        // resource id, not a file path or address.
        holder.icon.setImageResource(item.getImgPath());
        holder.menu.setText(item.getName());
        return convertView;
    }

}
