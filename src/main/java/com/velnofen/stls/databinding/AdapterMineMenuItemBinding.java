/*
 * Defines the typed view holder for the adapter_mine_menu_item layout. It exposes the left image
 * view as a final field and holds two bindable variables, a menu model and a drawable. The
 * abstract setters leave refresh handling to the subclass, and the getters return the stored
 * fields. The static inflate and bind overloads without a component fall back to DataBindingUtil's
 * default component, then delegate to the deprecated overloads that take one.
 */
package com.velnofen.stls.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_mine.model.MenuModel;

public abstract class AdapterMineMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIv;

  @Bindable
  protected MenuModel mBaseModel;

  /**
   * Kept separate from mBaseModel, so the image and the menu text can be changed and refreshed
   * independently.
   */
  @Bindable
  protected Drawable mImage;

  /**
   * Only leftIv is passed in and kept as a public field. Other views in the layout are held by the
   * subclass.
   */
  protected AdapterMineMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIv = leftIv;
  }

  public abstract void setBaseModel(@Nullable MenuModel baseModel);

  @Nullable
  public MenuModel getBaseModel() {
    return mBaseModel;
  }

  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach flag unchanged, so attachToRoot true adds the root to the
    // given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMineMenuItemBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMineMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<AdapterMineMenuItemBinding>inflateInternal(inflater, R.layout.adapter_mine_menu_item, null, false, component);
  }

  @NonNull
  public static AdapterMineMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMineMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, assuming the view was inflated from adapter_mine_menu_item.
    return (AdapterMineMenuItemBinding)bind(component, view, R.layout.adapter_mine_menu_item);
  }
}
