/*
 * Binds one grid cell per FileChooseModel through data binding, and uses Picasso to load a square
 * thumbnail for image and video cells while the add cell gets none. getItemView inflates each cell
 * as a binding and stores it in the root view's tag. The view holder reads it back from that tag,
 * so both sides must use the same tag id.
 */
package com.velnofen.stls.mvvm.tour_publish.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid of chosen files with an add cell (type 0). Clicks on rl_add, iv_img and iv_delete go to
 * the item-child listener.
 */
public class FileChooseAdapter extends BaseQuickAdapter<FileChooseModel, FileChooseAdapter.BaseDataBindingViewHolder> {

    public FileChooseAdapter(int layoutResId, List<FileChooseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, FileChooseModel item) {
        // Registered on every bind, the add cell included, so the listener must check which id was
        // clicked.
        helper.addOnClickListener(R.id.rl_add).addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_delete);
        // A video shows its cover once uploaded, else the picked video's own thumbnail.
        String path = item.getType() == 2 && item.getCoverUrl() != null ? item.getCoverUrl() : item.getFilePath();
        if (item.getType() != 0 && path != null && !path.isEmpty()) {
            // 100dp in pixels, e.g. 300 px on a density-3 screen; it is used for both sides so
            // centerCrop fills a square.
            int size = MeasureUnitTranUtil.dip2px(mContext, 100);
            Picasso.get().load(path).resize(size, size).centerCrop()
                    .placeholder(R.drawable.img_placeholder).error(R.drawable.img_error)
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
        helper.getBinding().setVariable(BR.baseModel, item);
        // Applies the item now instead of on the next frame, so a recycled cell doesn't show the
        // previous item's values.
        helper.getBinding().executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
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
