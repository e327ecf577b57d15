/*
 * Defines the typed view holder for the adapter_my_praise_item layout. It exposes the same six
 * views as the comments row: a checkbox, a round avatar, an image, a rating bar, an avatar
 * container and a count text. It binds a praise data bean instead of a comments model. The setters
 * for that bean and for a view are abstract, and the getters return the stored fields. The static
 * inflate overloads build the layout, and the bind overloads wrap a view inflated from it.
 * Overloads without a component pass DataBindingUtil's default component.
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
import com.velnofen.stls.mvvm.my_praise.model.PraiseResModel;

public abstract class AdapterMyPraiseItemBinding extends ViewDataBinding {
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
   * Typed as the nested PraiseResModel.DataBeanX.DataBean, so only an item from that response
   * shape can be bound here.
   */
  @Bindable
  protected PraiseResModel.DataBeanX.DataBean mBaseModel;

  /**
   * Held and exposed through getView. Writing it depends on the subclass's setView.
   */
  @Bindable
  protected View mView;

  /**
   * The six views are assigned once to final fields, so callers can use them directly without
   * looking them up again.
   */
  protected AdapterMyPraiseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setBaseModel(@Nullable PraiseResModel.DataBeanX.DataBean baseModel);

  @Nullable
  public PraiseResModel.DataBeanX.DataBean getBaseModel() {
    return mBaseModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static AdapterMyPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged, so attachToRoot true adds the inflated root
    // to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMyPraiseItemBinding>inflateInternal(inflater, R.layout.adapter_my_praise_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyPraiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned detached and the caller must add it
    // to a container.
    return ViewDataBinding.<AdapterMyPraiseItemBinding>inflateInternal(inflater, R.layout.adapter_my_praise_item, null, false, component);
  }

  @NonNull
  public static AdapterMyPraiseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyPraiseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, which holds only for a view inflated from
    // adapter_my_praise_item.
    return (AdapterMyPraiseItemBinding)bind(component, view, R.layout.adapter_my_praise_item);
  }
}
