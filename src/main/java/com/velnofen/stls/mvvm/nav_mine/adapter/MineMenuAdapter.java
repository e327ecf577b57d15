/*
 * Fills menu rows through Android data binding. getItemView inflates each row as a binding and
 * tags the row's root with it, the view holder reads that tag back, and convert sets the icon and
 * model variables on the binding.
 */
package com.velnofen.stls.mvvm.nav_mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.mvvm.nav_mine.model.MenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<MenuModel,MineMenuAdapter.BaseDataBindingViewHolder> {

    public <T extends BaseModel> MineMenuAdapter(int layoutResId,List<T> list) {
        // The list is cast through a raw List, so every element must really be a MenuModel, or
        // convert fails with ClassCastException.
        super(layoutResId, (List<MenuModel>) (List) list);
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, MenuModel item) {

        ViewDataBinding binding = helper.getBinding();
        // binding variables: image = icon drawable, baseModel = menu model
        binding.setVariable(BR.image, mContext.getResources().getDrawable(item.getImg()));
        binding.setVariable(BR.baseModel,item);
        // Runs the bindings now rather than on the next frame, so a recycled row never shows the
        // previous item's values.
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // A null binding means the layout is not a data-binding layout; the plain view then
        // carries no tag, and getBinding returns null for it.
        if(binding == null){
            return super.getItemView(layoutResId, parent);
        }
        View view=binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support,binding);
        return view;
    }

    public class BaseDataBindingViewHolder extends BaseViewHolder{

        public BaseDataBindingViewHolder(View view){
            super(view);
        }

        public ViewDataBinding getBinding(){
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }


    }
}
