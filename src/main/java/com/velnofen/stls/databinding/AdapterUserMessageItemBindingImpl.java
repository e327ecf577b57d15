package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.message_center.res_model.MessageResModel;

public class AdapterUserMessageItemBindingImpl extends AdapterUserMessageItemBinding {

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
  private final View mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;

  public AdapterUserMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterUserMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SmoothCheckBox) bindings[1]
        );
    this.checkbox.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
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
      setBaseModel((MessageResModel.DataBeanX.DataBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable MessageResModel.DataBeanX.DataBean BaseModel) {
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
    boolean baseModelEdit = false;
    int baseModelStatus = 0;
    java.lang.String baseModelTitle = null;
    java.lang.String baseModelCreateTime = null;
    java.lang.String baseModelContent = null;
    com.velnofen.stls.mvvm.message_center.res_model.MessageResModel.DataBeanX.DataBean baseModel = mBaseModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (baseModel != null) {
          // read baseModel.edit
          baseModelEdit = baseModel.isEdit();
          // read baseModel.status
          baseModelStatus = baseModel.getStatus();
          // read baseModel.title
          baseModelTitle = baseModel.getTitle();
          // read baseModel.createTime
          baseModelCreateTime = baseModel.getCreateTime();
          // read baseModel.content
          baseModelContent = baseModel.getContent();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The checkbox shows in edit mode, the unread dot while status is not 1 (read).
      this.checkbox.setVisibility(baseModelEdit ? View.VISIBLE : View.GONE);
      this.mboundView2.setVisibility(baseModelStatus == 1 ? View.INVISIBLE : View.VISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, baseModelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelCreateTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, baseModelContent);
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
