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
import com.velnofen.stls.mvvm.nav_home.model.ZixunModel;

/**
 * Binding for R.layout.adapter_zixun_item: one news item of the home page.
 */
public abstract class AdapterZixunItemBinding extends ViewDataBinding {
  @Bindable
  protected ZixunModel.DataBeanX.DataBean mBaseModel;

  protected AdapterZixunItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBaseModel(@Nullable ZixunModel.DataBeanX.DataBean baseModel);

  @Nullable
  public ZixunModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  @NonNull
  public static AdapterZixunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterZixunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterZixunItemBinding>inflateInternal(inflater, R.layout.adapter_zixun_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterZixunItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterZixunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterZixunItemBinding>inflateInternal(inflater, R.layout.adapter_zixun_item, null, false, component);
  }

  @NonNull
  public static AdapterZixunItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterZixunItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterZixunItemBinding)bind(component, view, R.layout.adapter_zixun_item);
  }
}
