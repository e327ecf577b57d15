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
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.message_center.res_model.MessageResModel;

/**
 * Binding for R.layout.adapter_user_message_item: one user message with its selection checkbox.
 */
public abstract class AdapterUserMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final SmoothCheckBox checkbox;

  @Bindable
  protected MessageResModel.DataBeanX.DataBean mBaseModel;

  protected AdapterUserMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setBaseModel(@Nullable MessageResModel.DataBeanX.DataBean baseModel);

  @Nullable
  public MessageResModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  @NonNull
  public static AdapterUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterUserMessageItemBinding>inflateInternal(inflater, R.layout.adapter_user_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterUserMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterUserMessageItemBinding>inflateInternal(inflater, R.layout.adapter_user_message_item, null, false, component);
  }

  @NonNull
  public static AdapterUserMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterUserMessageItemBinding)bind(component, view, R.layout.adapter_user_message_item);
  }
}
