/*
 * Fills each message row from its item: a check icon with its checked state in edit mode, a
 * read-state icon, and the title, content and creation time texts.
 */
package com.velnofen.stls.mvvm.message_center.adapter;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.message_center.res_model.MessageResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageResModel.DataBeanX.DataBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<MessageResModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResModel.DataBeanX.DataBean item) {
        // The check icon is visible only while item.isEdit() is true and gone otherwise. Status 1
        // shows ic_msg, and any other status shows ic_msg_dot.
        helper.setGone(R.id.checkIv, item.isEdit())
                .setImageResource(R.id.checkIv, item.isChecked() ? R.drawable.ic_checked_red : R.drawable.ic_check_normal)
                .setImageResource(R.id.readIv, (item.getStatus() == 1) ? R.drawable.ic_msg : R.drawable.ic_msg_dot)
                .setText(R.id.titleTv, item.getTitle())
                .setText(R.id.contentTv, item.getContent())
                .setText(R.id.dateTv, item.getCreateTime());
    }
}
