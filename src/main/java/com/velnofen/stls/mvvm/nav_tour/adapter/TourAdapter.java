/*
 * Binds tour items into data-bound list rows. getItemView inflates each row through data binding
 * and stores the binding in the row's tag, and the holder reads it back. convert then sizes the
 * cover image, loads it with Picasso and hands the item to the layout as baseModel. The isTourList
 * flag, fixed at construction, decides whether rows show and report taps on their option icon.
 */
package com.velnofen.stls.mvvm.nav_tour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TourAdapter extends BaseQuickAdapter<TourResModel.DataBeanX.DataBean, TourAdapter.BaseDataBindingViewHolder> {

    /**
     * Set once by the constructor; true shows iv_option on every row and registers it for child
     * clicks.
     */
    private boolean isTourList = false;

    /**
     * The double cast through the raw List lets a list of any DataBean subtype be passed.
     * isTourList is unboxed, so passing null throws NullPointerException.
     */
    public <T extends TourResModel.DataBeanX.DataBean> TourAdapter(int layoutResId, @Nullable List<T> data, Boolean isTourList) {
        super(layoutResId, (List<TourResModel.DataBeanX.DataBean>) (List) data);
        this.isTourList = isTourList;
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, TourResModel.DataBeanX.DataBean item) {

        ViewDataBinding binding = helper.getBinding();
        ImageView coverIv = binding.getRoot().findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = coverIv.getLayoutParams();
        // Only the row at position 0 gets a 160dp cover height; other rows get the layout's 220dp
        // back, as a recycled view of row 0 still holds 160dp.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.height = MeasureUnitTranUtil.dip2px(mContext, 160);
            coverIv.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = MeasureUnitTranUtil.dip2px(mContext, 220);
            coverIv.setLayoutParams(layoutParams);
        }
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Width is half the display width minus 22dp. For example, on a 1080px-wide display where
        // 22dp comes to 66px, width is 540 - 66 = 474px. Resizing to this width and the height set
        // above, then center-cropping, makes the decoded bitmap match the cover view.
        int width = manager.getDefaultDisplay().getWidth() / 2 - MeasureUnitTranUtil.dip2px(mContext, 22);
        Picasso.get().load(item.getCover())
                .resize(width, layoutParams.height)
                .centerCrop()
                .placeholder(R.drawable.ic_tour_default_v)
                .into(coverIv);

        if (isTourList) {
            // addOnClickListener sends taps on iv_option to the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.iv_option);
            helper.setVisible(R.id.iv_option, true);
        } else {
            helper.setVisible(R.id.iv_option, false);
        }

        // binding variable id of the item model
        binding.setVariable(BR.baseModel, item);
        // Applies the new item at once, so the row shows it before being drawn rather than on a
        // later frame.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Returns null for a layout not wrapped in a data-binding layout tag, and the row then
        // falls back to plain inflation with no binding stored.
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
         * Reads the binding tagged in getItemView, or null for a row inflated without data
         * binding.
         */
        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
