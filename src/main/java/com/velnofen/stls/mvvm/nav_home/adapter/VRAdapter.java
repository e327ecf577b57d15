/*
 * Shows VR entries as banner pages of up to two items, one in a left slot and one in a right slot.
 * onCreateHolder inflates a full-size page and caches the slot views. onBindView writes one slot
 * per list entry and wires each slot's tap to the IVideoSelected callback given to the
 * constructor. A one-entry list, for example, fills the left slot and resets the right slot's
 * image, text, tip and listener.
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
import com.velnofen.stls.mvvm.nav_home.model.VRModel;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VRAdapter extends BannerAdapter<VRModel, VRAdapter.BannerViewHolder> {

    /**
     * Told which entry was tapped; it receives the same object that the tapped slot displays.
     */
    private IVideoSelected iVideoSelected;

    public VRAdapter(List<VRModel> mDatas, IVideoSelected iVideoSelected) {
        super(mDatas);
        this.iVideoSelected = iVideoSelected;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so match-parent params are set here to make the
        // page fill the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_vr_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final VRModel data, int position, int size) {
        // A null page or a null item list skips binding entirely and leaves the holder as it was.
        if (data != null && data.getArrayList() != null) {
            if (data.getArrayList().size() > 0) {
                PicassoHelper.load(data.getArrayList().get(0).getCover(), holder.leftIv);
                holder.leftTv.setText(data.getArrayList().get(0).getName());
                holder.left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read from the captured page when the tap happens, not when
                        // the listener is created.
                        iVideoSelected.selected(data.getArrayList().get(0));
                    }
                });
            }

            if (data.getArrayList().size() > 1) {
                // The second entry goes to the right slot, and only then is the right tip made
                // visible; without one the right slot is cleared.
                PicassoHelper.load(data.getArrayList().get(1).getCover(), holder.rightIv);
                holder.rightTv.setText(data.getArrayList().get(1).getName());
                holder.rightTip.setVisibility(View.VISIBLE);
                holder.right_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iVideoSelected.selected(data.getArrayList().get(1));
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
     * Holds the left and right slot views, found once per holder; only the right slot has a tip
     * view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView leftIv;
        TextView leftTv;
        ImageView rightIv;
        TextView rightTv;
        TextView rightTip;
        LinearLayout left_ll;
        LinearLayout right_ll;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            leftIv = view.findViewById(R.id.iv_left);
            leftTv = view.findViewById(R.id.tv_left);
            rightIv = view.findViewById(R.id.iv_right);
            rightTv = view.findViewById(R.id.tv_right);
            rightTip = view.findViewById(R.id.tip_right);
            left_ll = view.findViewById(R.id.left_ll);
            right_ll = view.findViewById(R.id.right_ll);
        }
    }
}
