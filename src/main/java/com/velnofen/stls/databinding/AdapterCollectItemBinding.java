/*
 * Base binding type for the collection list item layout, exposing the three views that have ids,
 * checkbox, rbGrade and tvTitle, as public fields so adapter code can reach them directly. It
 * keeps the baseModel (CollectModel) and view variables. Its static inflate and bind overloads
 * pass R.layout.adapter_collect_item to ViewDataBinding and use DataBindingUtil's default
 * component when none is given. The concrete subclass implements both setters.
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
import com.velnofen.stls.mvvm.my_collect.model.CollectModel;

public abstract class AdapterCollectItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.velnofen.stls.custom.SmoothCheckBox checkbox;
  @NonNull
  public final android.widget.RatingBar rbGrade;
  @NonNull
  public final android.widget.TextView tvTitle;
  // variables
  @Bindable protected CollectModel mBaseModel;
  @Bindable protected View mView;

  protected AdapterCollectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.velnofen.stls.custom.SmoothCheckBox checkbox, android.widget.RatingBar rbGrade,
      android.widget.TextView tvTitle) {
    super( _bindingComponent, _root, _localFieldCount);
    // The three views arrive already found by the subclass; this constructor only stores them, and
    // being final they cannot be reassigned later.
    this.checkbox = checkbox;
    this.rbGrade = rbGrade;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete setter stores the model and marks it dirty, so checkbox, image and texts are
   * rewritten on the next bind pass.
   */
  public abstract void setBaseModel(@Nullable CollectModel baseModel);

  public CollectModel getBaseModel() {
    return mBaseModel;
  }


  /**
   * Stored only; no expression in this layout reads it, so changing it redraws nothing.
   */
  public abstract void setView(@Nullable View view);

  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCollectItemBinding>inflateInternal(inflater, R.layout.adapter_collect_item, root, attachToRoot, component);
  }
  @NonNull
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<AdapterCollectItemBinding>inflateInternal(inflater, R.layout.adapter_collect_item, null, false, component);
  }
  @NonNull
  public static AdapterCollectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AdapterCollectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an adapter_collect_item layout for the cast to this type to
    // hold.
    return (AdapterCollectItemBinding)bind(component, view, R.layout.adapter_collect_item);
  }
}
