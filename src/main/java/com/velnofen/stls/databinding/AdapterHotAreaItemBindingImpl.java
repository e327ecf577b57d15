/*
 * Shows one area's city name. setBaseModel raises dirty bit 0x1 and invalidateAll raises 0x2, and
 * each schedules a rebind. executeBindings takes and clears the flags under the lock and, for
 * either bit, writes AreaModel.cityName into the one text view.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.mvvm.modify.area.model.AreaModel;

public class AdapterHotAreaItemBindingImpl extends AdapterHotAreaItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every view with an id also has a binding expression, so no id table is needed.
    sViewsWithIds = null;
  }
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  public AdapterHotAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 2 slots: the root layout and the city text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AdapterHotAreaItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start flags with 0x2 so the first pass writes the city name, or clears
    // it when no model is set.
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
      setBaseModel((com.velnofen.stls.mvvm.modify.area.model.AreaModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable AreaModel BaseModel) {
    // The field is written before the flag is raised, so the scheduled rebind reads this model.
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
    // Copying and clearing in one locked step keeps a setter call made during this pass from being
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String baseModelCityName = null;
    com.velnofen.stls.mvvm.modify.area.model.AreaModel baseModel = mBaseModel;

    // 0x3 matches a new model (0x1) or a full invalidate (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model cityName stays null, so the text is cleared.
        if (baseModel != null) {
          // read baseModel.cityName
          baseModelCityName = baseModel.getCityName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, baseModelCityName);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it before the first
   * pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseModel
      flag 1 (0x2L): null
    flag mapping end*/
}
