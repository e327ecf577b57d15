/*
 * Shows praise rows in a BaseQuickAdapter using data binding. getItemView inflates each row
 * through DataBindingUtil and keeps the binding in the root view's tag. BaseDataBindingViewHolder
 * reads the binding back from that tag. convert then sets the checkbox and rating by hand, binds
 * the item and flushes the binding at once.
 */
package com.velnofen.stls.mvvm.my_praise.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.my_praise.model.PraiseResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public  class PraiseAdapter extends BaseQuickAdapter<PraiseResModel.DataBeanX.DataBean, PraiseAdapter.BaseDataBindingViewHolder> {

    public  <T extends BaseModel> PraiseAdapter(int layoutResId, @Nullable List<T> data) {
        // The unchecked cast accepts a list of any BaseModel type, but convert treats every
        // element as PraiseResModel.DataBeanX.DataBean. Other types fail with a ClassCastException
        // when a row is bound.
        super(layoutResId, (List<PraiseResModel.DataBeanX.DataBean>) (List) data);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, PraiseResModel.DataBeanX.DataBean item) {
        ViewDataBinding binding = helper.getBinding();

        SmoothCheckBox checkbox = binding.getRoot().findViewById(R.id.checkbox);
        checkbox.setChecked(item.isChecked());
        RatingBar ratingBar = binding.getRoot().findViewById(R.id.rb_grade);
        // The rating bar is capped at 5 stars, and the item's grade is shown as it is.
        ratingBar.setMax(5);
        ratingBar.setRating(item.getGrade());

        // The layout must declare the binding variable baseModel, or the item is not bound.
        binding.setVariable(BR.baseModel, item);
        // Flushing now keeps a recycled row from briefly showing the previous item's values.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate gives null for a layout without a data-binding root. The row is
        // then inflated the plain way and stores no binding tag.
        if (binding == null) { // 这里特殊处理下，如果databinding为空，走super的方法
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        // The tag key is the one getBinding reads, so the holder can find this row's binding.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public  class BaseDataBindingViewHolder extends BaseViewHolder {

        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        public  ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
