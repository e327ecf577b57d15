/*
 * Declares the binding for the photo-picker row layout. It exposes the delete icon, the image and
 * the add tile as fields, and holds the bindable FileChooseModel and a View variable. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.adapter_photo_choose_item. The subclass implements setBaseModel and setView.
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

public abstract class AdapterPhotoChooseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlAdd;

  @Bindable
  protected FileChooseModel mBaseModel;

  @Bindable
  protected View mView;

  /**
   * The three views are located by the subclass and passed in; because the fields are final, they
   * stay fixed for the binding's life.
   */
  protected AdapterPhotoChooseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivImg, RelativeLayout rlAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.rlAdd = rlAdd;
  }

  public abstract void setBaseModel(@Nullable FileChooseModel baseModel);

  @Nullable
  public FileChooseModel getBaseModel() {
    return mBaseModel;
  }

  /**
   * Left to the subclass, which decides whether a new view triggers a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterPhotoChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPhotoChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the inflated layout being adapter_photo_choose_item.
    return (AdapterPhotoChooseItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_photo_choose_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPhotoChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPhotoChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached row for the caller to attach.
    return (AdapterPhotoChooseItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_photo_choose_item, null, false, component);
  }

  public static AdapterPhotoChooseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPhotoChooseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which must come from adapter_photo_choose_item.
    return (AdapterPhotoChooseItemBinding)bind(component, view, R.layout.adapter_photo_choose_item);
  }
}
