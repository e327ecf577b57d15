/*
 * Declares the binding for the opinion-list row layout, holding its single text view tvOpinion and
 * the bindable OpinionModel. The static inflate and bind helpers create or attach a binding for
 * R.layout.adapter_opinion_item. The subclass implements setBaseModel to write the model into the
 * view.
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

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.opinion.model.OpinionModel;

public abstract class AdapterOpinionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOpinion;

  @Bindable
  protected OpinionModel mBaseModel;

  protected AdapterOpinionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOpinion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpinion = tvOpinion;
  }

  public abstract void setBaseModel(@Nullable OpinionModel baseModel);

  @Nullable
  public OpinionModel getBaseModel() {
    return mBaseModel;
  }

  @NonNull
  public static AdapterOpinionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpinionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the inflated layout being adapter_opinion_item, whose binding is this
    // type.
    return (AdapterOpinionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_opinion_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterOpinionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOpinionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the row detached, so the caller must add it to a
    // parent itself.
    return (AdapterOpinionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_opinion_item, null, false, component);
  }

  public static AdapterOpinionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOpinionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which must come from adapter_opinion_item.
    return (AdapterOpinionItemBinding)bind(component, view, R.layout.adapter_opinion_item);
  }
}
