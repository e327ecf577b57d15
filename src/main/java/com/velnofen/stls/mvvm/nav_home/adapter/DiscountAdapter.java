/*
 * Binds discount entries to list rows through BaseQuickAdapter, which calls convert once per
 * visible row with that row's item. Each row gets a cover image, a title and a synopsis.
 */
package com.velnofen.stls.mvvm.nav_home.adapter;

import android.widget.ImageView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_home.res_model.DiscountResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountResModel.DataBeanX.DataBean, BaseViewHolder> {

    public DiscountAdapter(int layoutResId,  List<DiscountResModel.DataBeanX.DataBean> dataList) {
        super(layoutResId,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountResModel.DataBeanX.DataBean item) {
        // An empty cover string loads the bundled placeholder directly. Any other value is loaded
        // as an image address, and the same placeholder is shown if that load fails.
        if (item.getCover().equals("")) {
            Picasso.get().load(R.drawable.ic_no_image_3).into((ImageView) helper.getView(R.id.coverIv));
        }else {
            Picasso.get().load(item.getCover()).error(R.drawable.ic_no_image_3).into((ImageView) helper.getView(R.id.coverIv));
        }
        helper .setText(R.id.titleTv,item.getTitle())
                .setText(R.id.contentTv,item.getSynopsis());
    }
}
