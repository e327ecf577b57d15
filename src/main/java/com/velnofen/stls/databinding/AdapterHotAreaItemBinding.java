/*
 * Binds the area-list row adapter_hot_area_item to an AreaModel held in mBaseModel. There are no
 * view fields, so the row is reached only through its root. All inflate and bind overloads end in
 * ViewDataBinding with that layout id. AdapterHotAreaItemBindingImpl implements setBaseModel.
 */
package com.velnofen.stls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.modify.area.model.AreaModel;

public abstract class AdapterHotAreaItemBinding extends ViewDataBinding {
  @Bindable
  protected AreaModel mBaseModel;

  /**
   * Only the component, the root and the local field count go up; this layout has no view fields.
   */
  protected AdapterHotAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Null clears the
   * city text.
   */
  public abstract void setBaseModel(@Nullable AreaModel baseModel);

  @Nullable
  public AreaModel getBaseModel() {
    return mBaseModel;
  }

  /**
   * The parent supplies layout params, while attachToRoot false leaves adding the row to the
   * caller.
   */
  @NonNull
  public static AdapterHotAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHotAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHotAreaItemBinding>inflateInternal(inflater, R.layout.adapter_hot_area_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHotAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the same layout with no parent and without attaching it.
   */
  @NonNull
  @Deprecated
  public static AdapterHotAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterHotAreaItemBinding>inflateInternal(inflater, R.layout.adapter_hot_area_item, null, false, component);
  }

  @NonNull
  public static AdapterHotAreaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated adapter_hot_area_item.
   */
  @NonNull
  @Deprecated
  public static AdapterHotAreaItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHotAreaItemBinding)bind(component, view, R.layout.adapter_hot_area_item);
  }
}
