/*
 * Declares the binding for the tour-list row layout. It exposes five views (a SmoothCheckBox, an
 * avatar CircleImageView, cover and option images, and the like-count TextView) and two bindable
 * variables, a TourResModel.DataBeanX.DataBean and a View. The static inflate overloads create the
 * row from R.layout.adapter_tour_item, and bind wraps an existing row; both cast the result to
 * this type. Writing the model into the views is left to a subclass through setBaseModel and
 * setView.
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

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;

public abstract class AdapterTourItemBinding extends ViewDataBinding {
  @NonNull
  public final SmoothCheckBox checkbox;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvZanNum;

  @Bindable
  protected TourResModel.DataBeanX.DataBean mBaseModel;

  @Bindable
  protected View mView;

  /**
   * The views are located by the subclass and passed in; because the fields are final, they stay
   * fixed for the binding's life.
   */
  protected AdapterTourItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox checkbox, CircleImageView civAvatar, ImageView ivCover, ImageView ivOption,
      TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.civAvatar = civAvatar;
    this.ivCover = ivCover;
    this.ivOption = ivOption;
    this.tvZanNum = tvZanNum;
  }

  /**
   * Left to a subclass, which decides how the model reaches the views and when a rebind runs.
   */
  public abstract void setBaseModel(@Nullable TourResModel.DataBeanX.DataBean baseModel);

  @Nullable
  public TourResModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the inflated layout being adapter_tour_item, whose binding is this type.
    return (AdapterTourItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_tour_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached row, which suits list adapters that
    // attach rows themselves.
    return (AdapterTourItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_tour_item, null, false, component);
  }

  public static AdapterTourItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTourItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which must come from adapter_tour_item.
    return (AdapterTourItemBinding)bind(component, view, R.layout.adapter_tour_item);
  }
}
