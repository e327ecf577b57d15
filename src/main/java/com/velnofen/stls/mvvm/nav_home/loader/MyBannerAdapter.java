/*
 * Shows a list of untyped items as full-size, center-cropped images in a Banner, with each image
 * loaded through Picasso. The item's type decides how it loads, and a fallback drawable is shown
 * whenever loading fails.
 */
package com.velnofen.stls.mvvm.nav_home.loader;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<Object, MyBannerAdapter.BannerViewHolder> {

    public MyBannerAdapter( List<Object> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Object data, int position, int size) {
        // Layout params and scale type are applied again on each bind, repeating what
        // onCreateHolder set, this time as FrameLayout params.
        FrameLayout.LayoutParams lp= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.imageView.setLayoutParams(lp);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // An Integer is treated as a drawable resource id, so a value such as
        // R.drawable.ic_no_image_banner takes this branch. Any other item is turned into a string
        // and loaded as a path or URL.
        if(data instanceof Integer){
            Picasso.get().load((int) data).error(R.drawable.ic_no_image_banner).into(holder.imageView);
        }else{
            Picasso.get().load(data.toString()).error(R.drawable.ic_no_image_banner).into(holder.imageView);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
