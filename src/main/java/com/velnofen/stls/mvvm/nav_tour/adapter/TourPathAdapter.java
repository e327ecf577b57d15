/*
 * Binds route items into data-bound rows. getItemView inflates each row with data binding and
 * keeps the binding in the row tag, and convert loads the cover with Picasso and hands the item to
 * the layout as baseModel.
 */
package com.velnofen.stls.mvvm.nav_tour.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_tour.model.LineResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TourPathAdapter extends BaseQuickAdapter<LineResModel.DataBeanX.DataBean, TourPathAdapter.BaseDataBindingViewHolder> {


    /**
     * The cast through the raw List lets a list of any DataBean subtype be passed as the adapter's
     * data.
     */
    public <T extends LineResModel.DataBeanX.DataBean> TourPathAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, (List<LineResModel.DataBeanX.DataBean>) (List) data);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, LineResModel.DataBeanX.DataBean item) {

        ViewDataBinding binding = helper.getBinding();

        // No resize is requested here, so Picasso decodes the image at its own size and cover_iv
        // scales it. The horizontal placeholder shows until the image loads.
        Picasso.get().load(item.getCover())
                .placeholder(R.drawable.ic_tour_default_h)
                .into((ImageView) helper.getView(R.id.cover_iv));

        // binding variable id of the item model
        binding.setVariable(BR.baseModel, item);
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // A layout without data binding yields null here and falls back to plain inflation,
        // leaving no binding in the tag.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public class BaseDataBindingViewHolder extends BaseViewHolder {

        public BaseDataBindingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the binding tagged in getItemView, or null for a plainly inflated row.
         */
        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
