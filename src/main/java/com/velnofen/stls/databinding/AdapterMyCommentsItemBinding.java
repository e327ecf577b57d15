/*
 * Defines the typed view holder for the adapter_my_comments_item layout. It exposes six views as
 * final fields: a checkbox, a round avatar, an image, a rating bar, an avatar container and a
 * count text. It also holds a comments model and a view as bindable variables. The abstract
 * setters leave change tracking to the subclass, while the getters read the protected fields. The
 * static inflate overloads build the layout, optionally attaching it to a parent. The bind
 * overloads wrap a view that was already inflated from this layout. Overloads without a component
 * use DataBindingUtil's default component.
 */
package com.velnofen.stls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.my_comments.model.MyCommentsModel;

public abstract class AdapterMyCommentsItemBinding extends ViewDataBinding {
  @NonNull
  public final SmoothCheckBox checkbox;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RatingBar rbGrade;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Provides every value shown in the row. It is written through the subclass setter, so the views
   * are refreshed only when that setter runs.
   */
  @Bindable
  protected MyCommentsModel mBaseModel;

  /**
   * Stored and returned by getView; its setter is declared abstract here.
   */
  @Bindable
  protected View mView;

  /**
   * All six views come from the subclass's lookup of the layout and are fixed for the life of the
   * binding.
   */
  protected AdapterMyCommentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox checkbox, CircleImageView civAvatar, ImageView ivImg, RatingBar rbGrade,
      RelativeLayout rlAvatar, TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.civAvatar = civAvatar;
    this.ivImg = ivImg;
    this.rbGrade = rbGrade;
    this.rlAvatar = rlAvatar;
    this.tvZanNum = tvZanNum;
  }

  public abstract void setBaseModel(@Nullable MyCommentsModel baseModel);

  @Nullable
  public MyCommentsModel getBaseModel() {
    return mBaseModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterMyCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMyCommentsItemBinding>inflateInternal(inflater, R.layout.adapter_my_comments_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached and without
    // parent layout params.
    return ViewDataBinding.<AdapterMyCommentsItemBinding>inflateInternal(inflater, R.layout.adapter_my_comments_item, null, false, component);
  }

  @NonNull
  public static AdapterMyCommentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyCommentsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, which requires a view inflated from adapter_my_comments_item.
    return (AdapterMyCommentsItemBinding)bind(component, view, R.layout.adapter_my_comments_item);
  }
}
