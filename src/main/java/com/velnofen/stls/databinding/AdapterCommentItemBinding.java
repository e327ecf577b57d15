/*
 * Binds the comment-row layout adapter_comment_item to a CommentResModel.DataBeanX.DataBean. It
 * exposes the row's avatar, nested RecyclerView and count TextView as final fields, and it keeps
 * the bound bean in mBaseModel. Every inflate and bind overload ends in ViewDataBinding with that
 * one layout id. AdapterCommentItemBindingImpl implements setBaseModel and copies the bean's
 * fields into the views.
 */
package com.velnofen.stls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;

public abstract class AdapterCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RecyclerView rvSComment;

  @NonNull
  public final TextView tvZanNum;

  @Bindable
  protected CommentResModel.DataBeanX.DataBean mBaseModel;

  protected AdapterCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civAvatar, RecyclerView rvSComment, TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civAvatar = civAvatar;
    this.rvSComment = rvSComment;
    this.tvZanNum = tvZanNum;
  }

  /**
   * The implementation stores the bean, marks it dirty and schedules a rebind. Null is accepted
   * and leaves the row's texts empty.
   */
  public abstract void setBaseModel(@Nullable CommentResModel.DataBeanX.DataBean baseModel);

  @Nullable
  public CommentResModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  /**
   * Passing a parent with attachToRoot false lets the row take the parent's layout params without
   * being added to it, which is the case inside a RecyclerView adapter.
   */
  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCommentItemBinding>inflateInternal(inflater, R.layout.adapter_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to apply to.
   */
  @NonNull
  @Deprecated
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCommentItemBinding>inflateInternal(inflater, R.layout.adapter_comment_item, null, false, component);
  }

  @NonNull
  public static AdapterCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated adapter_comment_item for the cast to hold.
   */
  @NonNull
  @Deprecated
  public static AdapterCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterCommentItemBinding)bind(component, view, R.layout.adapter_comment_item);
  }
}
