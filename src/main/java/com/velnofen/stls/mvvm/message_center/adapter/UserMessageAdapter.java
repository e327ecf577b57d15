/*
 * Adapter for the user message list that inflates each row through data binding and stores the
 * row's binding in its root view's tag. BaseDataBindingViewHolder reads that binding back in
 * convert, where the checkbox state and the baseModel variable are set from the item.
 */
package com.velnofen.stls.mvvm.message_center.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.message_center.res_model.MessageResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserMessageAdapter extends BaseQuickAdapter<MessageResModel.DataBeanX.DataBean, UserMessageAdapter.BaseDataBindingViewHolder> {


    /**
     * The list is cast through a raw List without any check, so its elements must really be
     * DataBean items.
     */
    public <T extends BaseModel> UserMessageAdapter(int layoutResId, List<T> data) {
        super(layoutResId, (List<MessageResModel.DataBeanX.DataBean>) (List) data);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // A layout without data binding makes inflate return null. The row then falls back to
        // plain inflation and carries no binding tag.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        // This tag key is the one getBinding reads, so the two must stay the same.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, MessageResModel.DataBeanX.DataBean item) {
        ViewDataBinding binding = helper.getBinding();

        SmoothCheckBox smoothCheckBox = binding.getRoot().findViewById(R.id.checkbox);
        smoothCheckBox.setChecked(item.isChecked());

        // binding variable baseModel holds the message item
        binding.setVariable(BR.baseModel, item);
        // Applying the bindings at once keeps a recycled row from showing the previous item until
        // the next frame.
        binding.executePendingBindings();
    }

    public class BaseDataBindingViewHolder extends BaseViewHolder {
        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
