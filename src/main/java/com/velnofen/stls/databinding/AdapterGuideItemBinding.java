/*
 * Binds adapter_guide_item to a GuideModel kept in mBaseModel. It exposes no view fields, so
 * callers reach the layout only through the root and the bound model. All inflate and bind
 * overloads go to ViewDataBinding with that layout id. AdapterGuideItemBindingImpl implements
 * setBaseModel.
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
import com.velnofen.stls.mvvm.nav_guide.model.GuideModel;

public abstract class AdapterGuideItemBinding extends ViewDataBinding {
  @Bindable
  protected GuideModel mBaseModel;

  /**
   * Only the component, the root and the local field count go up; this layout has no view fields.
   */
  protected AdapterGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Null clears the
   * name text.
   */
  public abstract void setBaseModel(@Nullable GuideModel baseModel);

  @Nullable
  public GuideModel getBaseModel() {
    return mBaseModel;
  }

  /**
   * The parent supplies layout params, while attachToRoot false leaves adding the row to the
   * caller.
   */
  @NonNull
  public static AdapterGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterGuideItemBinding>inflateInternal(inflater, R.layout.adapter_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the same layout with no parent and without attaching it.
   */
  @NonNull
  @Deprecated
  public static AdapterGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterGuideItemBinding>inflateInternal(inflater, R.layout.adapter_guide_item, null, false, component);
  }

  @NonNull
  public static AdapterGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated adapter_guide_item.
   */
  @NonNull
  @Deprecated
  public static AdapterGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterGuideItemBinding)bind(component, view, R.layout.adapter_guide_item);
  }
}
