/*
 * Binds comment entries to data-binding item layouts, with each item's child comments shown in a
 * nested CommentAdapter inside it. Like clicks go to the ICommentAdapter given to the outermost
 * adapter. A top-level comment reports false, and a comment inside a nested list, at any depth,
 * reports true. getItemView stores each item view's binding in the view tag, and
 * BaseDataBindingViewHolder.getBinding reads it back in convert.
 */
package com.velnofen.stls.mvvm.tour_picture.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.mvvm.tour_picture.biz.ICommentAdapter;
import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentResModel.DataBeanX.DataBean,
        CommentAdapter.BaseDataBindingViewHolder> {
    ICommentAdapter iCommentAdapter;

    public <T extends BaseModel> CommentAdapter(int layoutResId, List<T> data,
                                                ICommentAdapter iCommentAdapter) {
        // The list is cast unchecked, so it must hold DataBean items despite the BaseModel bound.
        super(layoutResId, (List<CommentResModel.DataBeanX.DataBean>) (List) data);
        this.iCommentAdapter = iCommentAdapter;
    }

    @Override
    protected void convert(BaseDataBindingViewHolder helper, CommentResModel.DataBeanX.DataBean dataBean) {

        ViewDataBinding binding = helper.getBinding();
        TextView zanTv = binding.getRoot().findViewById(R.id.tv_zan_num);
        // Selected marks a comment already liked, with isPraise 1; any other value shows it
        // unliked.
        zanTv.setSelected(dataBean.getIsPraise() == 1);
        zanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCommentAdapter.setZanWith(dataBean, false);

            }
        });

        RecyclerView rv = binding.getRoot().findViewById(R.id.rv_s_comment);
        // A new child adapter is built on every bind. Its callback ignores the flag it receives
        // and forwards true, so likes from nested lists are reported as child comments.
        CommentAdapter commentAdapter = new CommentAdapter(R.layout.adapter_comment_item, dataBean.getChild(), new ICommentAdapter() {
            @Override
            public void setZanWith(CommentResModel.DataBeanX.DataBean bean, Boolean isChildComment) {
                iCommentAdapter.setZanWith(bean, true);
            }
        });
        RecyclerViewUtils.initGeneralRecyclerView(rv, commentAdapter);
        commentAdapter.notifyDataSetChanged();
        // Null or empty children hide the nested list, though the adapter is still attached to it.
        if (dataBean.getChild() == null || dataBean.getChild().size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        // Bound after the listener and nested list are set up, then executed at once so the item
        // shows its data on this pass instead of a later frame.
        binding.setVariable(BR.baseModel, dataBean);
        binding.executePendingBindings();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // Layouts without data binding fall back to a plain view, and no binding tag is set for
        // them here.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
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
