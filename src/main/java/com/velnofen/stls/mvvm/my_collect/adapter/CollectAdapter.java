/*
 * Shows collected items in a list through data binding. getItemView inflates each row as a binding
 * and keeps it in the row's tag, and the holder reads it back. convert fills the checkbox and
 * rating bar and hands the item to the layout as baseModel. Ratings the user sets are written
 * straight into the item, so the list itself holds the edited grades.
 */
package com.velnofen.stls.mvvm.my_collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.my_collect.model.CollectModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectModel, CollectAdapter.BaseDataBindingViewHolder> {
    public <T extends BaseModel> CollectAdapter(int layoutResId, List<T> data) {
        // The cast is unchecked: the elements must really be CollectModel, or convert fails with a
        // ClassCastException when it reads one.
        super(layoutResId, (List<CollectModel>) (List) data);
    }

    @Override
    protected void convert(CollectAdapter.BaseDataBindingViewHolder helper, final CollectModel item) {
        ViewDataBinding dataBinding = helper.getBinding();
        // The checkbox takes its state from the item, so a select-all in the fragment shows once
        // the adapter is told to redraw.
        SmoothCheckBox checkBox = dataBinding.getRoot().findViewById(R.id.checkbox);
        checkBox.setChecked(item.isChecked());
        RatingBar ratingBar = dataBinding.getRoot().findViewById(R.id.rb_grade);
        ratingBar.setMax(5);
        // A recycled row still holds the listener of the item it showed before, which setRating
        // would otherwise call with this item's grade.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(item.getGrade());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Writes into the item the list holds, so the new grade stays on that object.
                item.setGrade(rating);
            }
        });
        // baseModel must be a binding variable that the item layout declares.
        dataBinding.setVariable(BR.baseModel, item);
        dataBinding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout; the
        // row is then a plain view, and getBinding returns null for it.
        if (dataBinding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = dataBinding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, dataBinding);
        return view;
    }

    public class BaseDataBindingViewHolder extends BaseViewHolder {
        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            // Reads back the binding that getItemView stored under the same tag id.
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
