/*
 * Binds each comment row through data binding: each item layout is inflated as a binding and
 * tagged onto its root view, the holder reads it back from that tag, and convert fills the
 * checkbox and 0–5 rating, then hands the model to the layout's baseModel variable.
 */
package com.velnofen.stls.mvvm.my_comments.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.my_comments.model.MyCommentsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<MyCommentsModel, CommentsAdapter.BaseDataBindingViewHolder> {

    public <T extends BaseModel> CommentsAdapter(int layoutId, List<T> data) {
        // The raw-List cast lets callers pass any BaseModel list, but every element must really be
        // a MyCommentsModel, or the cast in convert will fail at runtime.
        super(layoutId, (List<MyCommentsModel>) (List) data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // When the layout has no data binding wrapper, inflate returns null and the adapter falls
        // back to ordinary inflation.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        // Storing the binding in the root view's tag lets each holder recover it later without
        // keeping a field of its own.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    //创建DataBinding的ViewHolder
    public class BaseDataBindingViewHolder extends BaseViewHolder {
        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }

    }

    @Override
    protected void convert(BaseDataBindingViewHolder baseViewHolder, MyCommentsModel model) {
        ViewDataBinding binding = baseViewHolder.getBinding();
        SmoothCheckBox checkBox = binding.getRoot().findViewById(R.id.checkbox);
        checkBox.setChecked(model.isChecked());
        RatingBar ratingBar = binding.getRoot().findViewById(R.id.rb_grade);
        //设置rating最大值
        ratingBar.setMax(5);
        //设置rating当前进度值
        ratingBar.setRating(model.getGrade());
        //将条目数据绑定到布局变量
        binding.setVariable(BR.baseModel, model);
        // Applies the new model now, not on the next frame, so a recycled row doesn't briefly show
        // the previous item's data.
        binding.executePendingBindings();
    }

}
