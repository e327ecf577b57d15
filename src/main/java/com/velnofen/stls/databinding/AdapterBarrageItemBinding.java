/*
 * Base binding type for the barrage list item layout, holding its two variables, baseModel and
 * view, and the static factories that create it. The inflate overloads that take no component pass
 * DataBindingUtil's default component, and every inflate ends in ViewDataBinding.inflateInternal
 * with R.layout.adapter_barrage_item; bind wraps a view already inflated from that layout. The
 * concrete subclass supplies the setters and decides how a new value reaches the views. No view in
 * this layout is exposed as a field.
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
import com.velnofen.stls.mvvm.live.model.BarrageModel;

public abstract class AdapterBarrageItemBinding extends ViewDataBinding {
  // variable values
  @Bindable protected BarrageModel mBaseModel;
  @Bindable protected View mView;


  protected AdapterBarrageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super( _bindingComponent, _root, _localFieldCount);
  }
  public abstract void setBaseModel(@Nullable BarrageModel baseModel);

  public BarrageModel getBaseModel() {
    return mBaseModel;
  }

  /**
   * Only stored by the concrete class; no binding expression reads it, so setting it redraws
   * nothing.
   */
  public abstract void setView(@Nullable View view);

  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterBarrageItemBinding>inflateInternal(inflater, R.layout.adapter_barrage_item, root, attachToRoot, component);
  }
  @NonNull
  public static AdapterBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach here, so the caller must add the returned root view itself.
    return ViewDataBinding.<AdapterBarrageItemBinding>inflateInternal(inflater, R.layout.adapter_barrage_item, null, false, component);
  }
  @NonNull
  public static AdapterBarrageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterBarrageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterBarrageItemBinding)bind(component, view, R.layout.adapter_barrage_item);
  }
}
