/*
 * Defines the typed view holder for the adapter_hot_tour_item layout. It exposes the cover image
 * and the count text view as final fields, holds two bindable variables, and offers static
 * factories that either inflate the layout or wrap an already inflated view. The setters are
 * abstract, so every write to a variable goes through the subclass, which decides when views
 * refresh. The getters only read the protected fields. The factory overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.velnofen.stls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_tour.model.LineResModel;

public abstract class AdapterHotTourItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Written only through the subclass setter; assigning it directly would skip the dirty bit and
   * the rebind request that the setter adds.
   */
  @Bindable
  protected LineResModel.DataBeanX.DataBean mBaseModel;

  @Bindable
  protected View mView;

  /**
   * Both views are stored once in final fields, so they point at the same views for the life of
   * the binding.
   */
  protected AdapterHotTourItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverIv, TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.tvZanNum = tvZanNum;
  }

  public abstract void setBaseModel(@Nullable LineResModel.DataBeanX.DataBean baseModel);

  @Nullable
  public LineResModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterHotTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHotTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHotTourItemBinding>inflateInternal(inflater, R.layout.adapter_hot_tour_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHotTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHotTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot set to false mean the returned root is not attached anywhere,
    // and no parent layout params are applied to it.
    return ViewDataBinding.<AdapterHotTourItemBinding>inflateInternal(inflater, R.layout.adapter_hot_tour_item, null, false, component);
  }

  @NonNull
  public static AdapterHotTourItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHotTourItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view came from; the result is then cast
    // to this type.
    return (AdapterHotTourItemBinding)bind(component, view, R.layout.adapter_hot_tour_item);
  }
}
