/*
 * Fills each service row from a DataBean: the icon URL goes through PicassoHelper into typeIv and
 * the name into titleTv. The caption and the right-hand icon depend on layout position, not on the
 * item. Position 0 gets one fixed caption with the opinion icon, and every other row gets the
 * other caption with the phone icon. This matches ServiceVm, which opens the opinion screen for
 * row 0 and dials for the rest.
 */
package com.velnofen.stls.mvvm.service.adapter;

import android.widget.ImageView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.service.res_model.ServiceResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kevin.photo_browse.utils.PicassoHelper;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceResModel.DataBean, BaseViewHolder> {
    public ServiceAdapter(int layoutResId, List<ServiceResModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceResModel.DataBean item) {
        PicassoHelper.load(item.getIcon(), (ImageView) helper.getView(R.id.typeIv));

        helper.setText(R.id.titleTv, item.getName())
                .setText(R.id.contentTv, helper.getLayoutPosition() == 0?"快速响应":"一键拨号")
                .setImageResource(R.id.moreIv, helper.getLayoutPosition() == 0? R.drawable.ic_opinion: R.drawable.ic_phone);
    }
}
