/*
 * Binds list item beans into RecyclerView rows through data binding. getItemView inflates each row
 * with DataBindingUtil and stores the binding as a view tag, and the nested holder reads that tag
 * back. convert then fills a row from one bean: it sets the checkbox, sizes the cover image and
 * loads it with Picasso, then hands the bean to the layout's binding variable.
 */
package com.velnofen.stls.mvvm.my_tour.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TourAdapter extends BaseQuickAdapter<TourResModel.DataBeanX.DataBean, TourAdapter.BaseDataBindingViewHolder> {

    /**
     * The list is cast through a raw List, so the cast is unchecked and its elements are not
     * type-checked here; they are read as DataBean only when convert binds them.
     */
    public <T extends BaseModel> TourAdapter(int layoutResId, List<T> data) {
        super(layoutResId, (List<TourResModel.DataBeanX.DataBean>) (List) data);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, TourResModel.DataBeanX.DataBean item) {
        ViewDataBinding binding = helper.getBinding();
        SmoothCheckBox checkBox = binding.getRoot().findViewById(R.id.checkbox);
        // Set on every bind because a recycled row still shows the checked state of the row it
        // last displayed.
        checkBox.setChecked(item.isChecked());

        ImageView iv = binding.getRoot().findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Only the row at position 0 is set to a 160dp image height; other rows get the layout's
        // 220dp back, as a recycled view of row 0 still holds 160dp.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.height = MeasureUnitTranUtil.dip2px(mContext, 160);
            iv.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = MeasureUnitTranUtil.dip2px(mContext, 220);
            iv.setLayoutParams(layoutParams);
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Width is half the screen minus 22dp. For example, on a 1080px-wide screen where 22dp is
        // 66px, this gives 540 - 66 = 474px.
        int imgWidth = screenWidth/2 - MeasureUnitTranUtil.dip2px(mContext, 22);
        // The pixel height set on layoutParams above is reused here, so the decoded bitmap matches
        // the view box and centerCrop crops whatever overflows it.
        Picasso.get().load(item.getCover())
                .resize(imgWidth, layoutParams.height)
                .centerCrop()
                .into(iv);
        // baseModel is the layout's bean variable
        binding.setVariable(BR.baseModel, item);

        // Bindings otherwise run on the next frame, so this makes the row complete before
        // RecyclerView measures and draws it.
        binding.executePendingBindings();//防止界面数据未更新
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout;
        // such rows are inflated normally, and getBinding returns null for them.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);//通过设置tag的方式将viewdata传给BaseDataBindingViewHolder处理, 这里的tag为id，确保全局唯一
        return view;
    }

    //通过 viewdata来初始化BaseViewHolder
    public class BaseDataBindingViewHolder extends BaseViewHolder {
        public BaseDataBindingViewHolder(View view) {
            super(view);
        }

        /**
         * Reads the binding that getItemView stored under the same tag id; it is null for rows
         * inflated without data binding.
         */
        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
