package com.velnofen.stls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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
}
