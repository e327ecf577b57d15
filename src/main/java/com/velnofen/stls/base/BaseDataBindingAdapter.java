package com.velnofen.stls.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;

import java.util.List;

/**
 * Adapter for a data-binding item layout whose only variable is the item (id 1, baseModel).
 */
public class BaseDataBindingAdapter<T> extends BaseQuickAdapter<T, BaseDataBindingAdapter.BaseDataBindingViewHolder> {

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(BR.baseModel, item);
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public static class BaseDataBindingViewHolder extends BaseViewHolder {
        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
