/*
 * Displays route entries as banner pages with a cover, title and synopsis, and opens a detail web
 * page when a page is tapped. onCreateHolder keeps the parent's Context. The click listener set in
 * onBindView later uses it to navigate through PRouter to WebActivity.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.nav_home.model.LuxianModel;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LuxianAdapter extends BannerAdapter<LuxianModel.DataBeanX.DataBean, LuxianAdapter.BannerViewHolder> {

    /**
     * Captured in onCreateHolder and read by the click handlers created in onBindView. By the time
     * of a tap, a holder has already been created.
     */
    private Context mContext;

    public LuxianAdapter(List<LuxianModel.DataBeanX.DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_luxian_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final LuxianModel.DataBeanX.DataBean data, int position, int size) {
        if (data != null) {
            holder.titleTv.setText(data.getTitle());
            holder.contentTv.setText(data.getSynopsis());
            // An exception from the image load is printed and swallowed, so the click handler set
            // below is still attached.
            try {
                PicassoHelper.load(data.getHomeCover(), holder.coverIv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail address joins Constant.WEB_BASE, Constant.WEB_LUXIAN_DETAIL and
                    // the entry's group id as strings. It is passed to WebActivity under the "url"
                    // key.
                    PRouter.getInstance()
                            .withString("url", Constant.WEB_BASE + Constant.WEB_LUXIAN_DETAIL + data.getGroupId())
                            .navigation(mContext, WebActivity.class);
                }
            });
        }
    }

    /**
     * Looks up the card views once per holder so binding does not search the layout again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIv;
        TextView titleTv;
        TextView contentTv;
        TextView readBtn;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            coverIv = view.findViewById(R.id.cover_iv);
            titleTv = view.findViewById(R.id.title_tv);
            contentTv = view.findViewById(R.id.content_tv);
            readBtn = view.findViewById(R.id.read_btn);
        }
    }
}
