/*
 * Shows live-stream entries as banner pages, each holding up to three items in left, center and
 * right slots. onCreateHolder inflates a full-size page and caches the slot views. onBindView
 * fills one slot per list entry and hooks each slot's tap to the IVideoSelected callback passed to
 * the constructor. With a two-entry list, for example, the left and center slots are filled while
 * the right slot is emptied and its tip hidden.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.biz.IVideoSelected;
import com.velnofen.stls.mvvm.nav_home.model.LiveModel;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LiveAdapter extends BannerAdapter<LiveModel, LiveAdapter.BannerViewHolder> {

    /**
     * Receives the entry of whichever slot is tapped; it gets the same object that slot displays.
     */
    private IVideoSelected iVideoSelected;

    public LiveAdapter(List<LiveModel> mDatas, IVideoSelected iVideoSelected) {
        super(mDatas);
        this.iVideoSelected = iVideoSelected;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, then given explicit match-parent params so the
        // page fills the banner's full width and height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_live_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final LiveModel data, int position, int size) {

        // A null page or a null item list leaves the holder untouched.
        if (data != null && data.getArrayList() != null) {
            // The left slot is written only when the list has at least one entry, and unlike the
            // other two slots it has no tip view to toggle.
            if (data.getArrayList().size() > 0) {
                PicassoHelper.load(data.getArrayList().get(0).getCover(), holder.leftIv);
                holder.leftTv.setText(data.getArrayList().get(0).getName());
                holder.left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads index 0 from the captured page when the tap happens,
                        // so it reports whatever is at that index at click time.
                        iVideoSelected.selected(data.getArrayList().get(0));
                    }
                });
            }

            if (data.getArrayList().size() > 1) {
                PicassoHelper.load(data.getArrayList().get(1).getCover(), holder.centerIv);
                holder.centerTv.setText(data.getArrayList().get(1).getName());
                // A slot is filled when the list has an entry for it; else it is cleared, so a
                // recycled holder keeps nothing of the page it showed before.
                holder.centerTip.setVisibility(View.VISIBLE);
                holder.center_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        iVideoSelected.selected(data.getArrayList().get(1));
                    }
                });
            } else {
                holder.centerIv.setImageDrawable(null);
                holder.centerTv.setText("");
                holder.centerTip.setVisibility(View.GONE);
                holder.center_ll.setOnClickListener(null);
            }

            // The third entry, when present, fills the right slot the same way the second fills
            // the center. Otherwise the right slot's image, text, tip and listener are all reset.
            if (data.getArrayList().size() > 2) {
                PicassoHelper.load(data.getArrayList().get(2).getCover(), holder.rightIv);
                holder.rightTv.setText(data.getArrayList().get(2).getName());
                holder.rightTip.setVisibility(View.VISIBLE);
                holder.right_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iVideoSelected.selected(data.getArrayList().get(2));
                    }
                });
            } else {
                holder.rightIv.setImageDrawable(null);
                holder.rightTv.setText("");
                holder.rightTip.setVisibility(View.GONE);
                holder.right_ll.setOnClickListener(null);
            }
        }
    }

    /**
     * Caches the image, title, tip and container views of the three slots; only the center and
     * right slots have a tip.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView leftIv;
        TextView leftTv;
        ImageView centerIv;
        TextView centerTv;
        TextView centerTip;
        ImageView rightIv;
        TextView rightTv;
        TextView rightTip;
        LinearLayout left_ll;
        LinearLayout center_ll;
        LinearLayout right_ll;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            leftIv = view.findViewById(R.id.iv_left);
            leftTv = view.findViewById(R.id.tv_left);
            centerIv = view.findViewById(R.id.iv_center);
            centerTv = view.findViewById(R.id.tv_center);
            centerTip = view.findViewById(R.id.tip_center);
            rightIv = view.findViewById(R.id.iv_right);
            rightTv = view.findViewById(R.id.tv_right);
            rightTip = view.findViewById(R.id.tip_right);
            left_ll = view.findViewById(R.id.left_ll);
            center_ll = view.findViewById(R.id.center_ll);
            right_ll = view.findViewById(R.id.right_ll);
        }
    }
}
