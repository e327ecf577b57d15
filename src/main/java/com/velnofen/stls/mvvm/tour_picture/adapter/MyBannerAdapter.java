/*
 * Banner adapter over image URLs. Each page is an ImageView created in code that fills its parent
 * and is center-cropped, and each bind loads its URL with Picasso, falling back to a placeholder
 * drawable when loading fails.
 */
package com.velnofen.stls.mvvm.tour_picture.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class MyBannerAdapter extends BannerAdapter<String, MyBannerAdapter.BannerViewHolder> {


    public MyBannerAdapter(ArrayList<String> dataList) {
        super(dataList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String imageUrl, int position, int size) {
        // FrameLayout params replace the plain ViewGroup params from onCreateHolder on every bind.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
        holder.imageView.setLayoutParams(params);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // When the load fails, Picasso shows ic_no_image_banner in place of the image.
        Picasso.get().load(imageUrl).error(R.drawable.ic_no_image_banner).into(holder.imageView);
    }

    /**
     * Keeps the ImageView typed so binds need no cast.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
