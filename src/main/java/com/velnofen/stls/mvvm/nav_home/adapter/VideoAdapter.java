/*
 * Binds video entries into the pages of a Banner carousel: each page shows a cover image, a name,
 * a remark and a flowing row of tag labels. Tapping a page hands its entry to the IVideoSelected
 * callback given at construction. onCreateHolder inflates the page layout and stores the parent's
 * context, which onBindView then uses to inflate the tag views, so holders have to be created
 * before any binding.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.biz.IVideoSelected;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 视频列表adapter
 */
public class VideoAdapter extends BannerAdapter<VideoListResModel.DataBeanX.DataBean, VideoAdapter.BannerViewHolder> {

    /**
     * Set in onCreateHolder from the parent view and reused for tag inflation; it stays null until
     * the first holder is made.
     */
    private Context mContext;

    private IVideoSelected iVideoSelected;

    public VideoAdapter(List<VideoListResModel.DataBeanX.DataBean> mDatas,IVideoSelected iVideoSelected) {
        super(mDatas);
        this.iVideoSelected=iVideoSelected;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_video_item, null);
        // Inflating with a null parent drops the root's layout attributes, so match_parent is
        // applied here; the pager needs each page to fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, VideoListResModel.DataBeanX.DataBean data, int position, int size) {

        // A null entry leaves the recycled holder as it was, including its image, texts, tags and
        // click listener.
        if(data!=null){
            PicassoHelper.load(data.getCover(),holder.image);

            holder.titleTv.setText(data.getName());

            try {
                holder.contentTv.setText(data.getRemark());
            }catch (Exception e){
                e.printStackTrace();
            }

            // Holders are recycled, so tags from the previous entry are cleared first; without
            // this, each rebind would add its tags to the old ones.
            holder.floatLayout.removeAllViews();
            if(data.getTagNames()!=null){
                for(int i=0;i<data.getTagNames().size();i++){
                    // Each tag gets its own freshly inflated TextView at 12sp, wrapped by the
                    // float layout; an empty tag list leaves the row empty.
                    TextView textView= (TextView) LayoutInflater.from(mContext).inflate(R.layout.home_video_tag_item,null);
                    textView.setText(data.getTagNames().get(i).toString());
                    textView.setTextSize(12);
                    holder.floatLayout.addView(textView);
                }
            }


            // The listener captures this bind's entry, so each rebind replaces it and a tap always
            // reports the entry currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iVideoSelected.selected(data);
                }
            });
        }


    }


    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView titleTv;

        TextView contentTv;

        QMUIFloatLayout floatLayout;
        public BannerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            this.titleTv = view.findViewById(R.id.nameTv);
            this.contentTv = view.findViewById(R.id.contentTv);
            floatLayout = view.findViewById(R.id.layoutVideoType);
        }
    }
}
