/*
 * Binds adapter_file_choose_item to a FileChooseModel and a View variable. It holds the delete
 * icon, the image and the add tile as final fields, and it keeps both variables in protected
 * fields that the getters return. All static inflate and bind overloads reach ViewDataBinding with
 * that layout id. AdapterFileChooseItemBindingImpl implements both setters and the visibility
 * switching.
 */
package com.velnofen.stls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel;

public abstract class AdapterFileChooseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Written by setBaseModel. Its type decides whether the add tile or the image card is shown.
   */
  @Bindable
  protected FileChooseModel mBaseModel;

  /**
   * Stored under BR.view by setView and returned by getView.
   */
  @Bindable
  protected View mView;

  protected AdapterFileChooseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivImg, RelativeLayout rlAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.rlAdd = rlAdd;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setBaseModel(@Nullable FileChooseModel baseModel);

  @Nullable
  public FileChooseModel getBaseModel() {
    return mBaseModel;
  }

  /**
   * The implementation only stores the view.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The parent supplies layout params, while attachToRoot false leaves adding the cell to the
   * caller.
   */
  @NonNull
  public static AdapterFileChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFileChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterFileChooseItemBinding>inflateInternal(inflater, R.layout.adapter_file_choose_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFileChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the same layout with no parent and without attaching it.
   */
  @NonNull
  @Deprecated
  public static AdapterFileChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterFileChooseItemBinding>inflateInternal(inflater, R.layout.adapter_file_choose_item, null, false, component);
  }

  @NonNull
  public static AdapterFileChooseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated adapter_file_choose_item.
   */
  @NonNull
  @Deprecated
  public static AdapterFileChooseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterFileChooseItemBinding)bind(component, view, R.layout.adapter_file_choose_item);
  }
}
