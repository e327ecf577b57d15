package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.mvvm.nav_home.model.ZixunModel;

public class AdapterZixunItemBindingImpl extends AdapterZixunItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public AdapterZixunItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterZixunItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id 1: baseModel
    if (BR.baseModel == variableId) {
      setBaseModel((ZixunModel.DataBeanX.DataBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable ZixunModel.DataBeanX.DataBean BaseModel) {
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String baseModelCover = null;
    java.lang.String baseModelTitle = null;
    java.lang.String baseModelReleaseTime = null;
    com.velnofen.stls.mvvm.nav_home.model.ZixunModel.DataBeanX.DataBean baseModel = mBaseModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (baseModel != null) {
          // read baseModel.cover
          baseModelCover = baseModel.getCover();
          // read baseModel.title
          baseModelTitle = baseModel.getTitle();
          // read baseModel.releaseTime
          baseModelReleaseTime = baseModel.getReleaseTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.velnofen.stls.base.BaseModel.loadImage(this.mboundView1, baseModelCover);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, baseModelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, baseModelReleaseTime);
    }
  }
  /**
   * All bits set means bindings are pending from construction.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseModel
      flag 1 (0x2L): null
    flag mapping end*/
}
