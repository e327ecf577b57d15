/*
 * Binds recommended entries to list rows through BaseQuickAdapter's per-row convert call. Each row
 * shows a cover, introduction, address, title, and collect and browse counts.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.widget.ImageView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.res_model.RecommendResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendResModel.DataBeanX.DataBean, BaseViewHolder> {
    public RecommendAdapter(int layoutResId, List<RecommendResModel.DataBeanX.DataBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendResModel.DataBeanX.DataBean item) {
        try {
            // A null cover and an empty cover both fall back to the bundled placeholder. A real
            // address also falls back to it if loading fails.
            if (item.getCover() != null && !item.getCover().isEmpty()) {
                Picasso.get().load(item.getCover()).error(R.drawable.ic_no_image_1).into((ImageView) helper.getView(R.id.coverIv));
            }else {
                Picasso.get().load(R.drawable.ic_no_image_1).into((ImageView) helper.getView(R.id.coverIv));
            }

            helper.setText(R.id.contentTv, item.getIntroduce())
                    .setText(R.id.tv_address, item.getAddress())
                    .setText(R.id.titleTv, item.getTitle())
                    .setText(R.id.praiseCountTv, String.valueOf(item.getCollect()))
                    .setText(R.id.watchCountTv, String.valueOf(item.getBrowse()));
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so one bad row does not stop
            // the list from drawing.
            e.printStackTrace();
        }
    }
}
