/*
 * Renders scenic-area occupancy cards inside a banner. onCreateHolder inflates a full-size card
 * and caches its views. onBindView fills the card with the name, level, current and maximum
 * counts, a progress bar and a crowding label, and the occupancy percentage chooses both the label
 * text and the bar colour. The Context kept in onCreateHolder is read later in onBindView, which
 * relies on the banner creating a holder before binding it.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.model.JingquResModel;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class JingquAdapter extends BannerAdapter<JingquResModel.ResultsBean.StatesBean, JingquAdapter.BannerViewHolder> {
    /**
     * Set from the parent in onCreateHolder and used in onBindView to resolve colour resources.
     */
    private Context mContext;

    public JingquAdapter(List<JingquResModel.ResultsBean.StatesBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jingqu_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final JingquResModel.ResultsBean.StatesBean data, int position, int size) {
        if (data != null) {
            holder.nameTv.setText(data.getName());
            holder.typeTv.setText(data.getLevel());
            holder.maxValueTv.setText(data.getMaxNum() + "");
            holder.nowValueTv.setText(data.getInNum() + "");

            holder.progressBar.setMaxValue(Integer.valueOf(data.getMaxNum()));
            holder.progressBar.setProgress(Integer.valueOf(data.getInNum()));
            // The current count is turned into a Double before dividing, so the ratio is computed
            // in floating point and then scaled to a percentage. For example, 450 in against a
            // maximum of 600 prints "75.00%".
            holder.progressTv.setText(String.format("%.2f", Double.valueOf(data.getInNum()) / Integer.valueOf(data.getMaxNum()) * 100) + "%");

            Double value =  Double.valueOf(data.getInNum()) / Integer.valueOf(data.getMaxNum()) * 100;
            String status = "舒适";
            // At 80 or more the label becomes "爆满" with red. From 50 up to 80 it becomes "拥挤" with
            // yellow. Below 50 it stays "舒适" with green. The 75.00 example above lands in the
            // yellow branch.
            if (value >= 80) {
                status = "爆满";
                holder.progressBar.setProgressColor(mContext.getResources().getColor(R.color.color_red));
            }else if (value >= 50 && value < 80) {
                status = "拥挤";
                holder.progressBar.setProgressColor(mContext.getResources().getColor(R.color.color_yellow));
            }else if (value < 50) {
                holder.progressBar.setProgressColor(mContext.getResources().getColor(R.color.green_color));
            }

            holder.statusTv.setText(status);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holds the card's text views and progress bar, looked up once when the holder is created so
     * that binding does no view searches.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView typeTv;
        TextView nowValueTv;
        TextView maxValueTv;
        TextView statusTv;
        TextView progressTv;
        QMUIProgressBar progressBar;

        public BannerViewHolder(@NonNull View view) {
            super(view);

            nameTv = view.findViewById(R.id.name_tv);
            typeTv = view.findViewById(R.id.type_tv);
            nowValueTv = view.findViewById(R.id.now_value_tv);
            maxValueTv = view.findViewById(R.id.max_value_tv);
            statusTv = view.findViewById(R.id.status_tv);
            progressTv = view.findViewById(R.id.progress_tv);
            progressBar = view.findViewById(R.id.progress_bar);
        }
    }
}
