package com.velnofen.stls.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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
}
