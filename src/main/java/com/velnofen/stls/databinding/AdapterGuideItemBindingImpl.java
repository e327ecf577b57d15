/*
 * Shows one guide entry's avatar and name from a GuideModel. setBaseModel raises dirty bit 0x1 and
 * invalidateAll raises 0x2, and each schedules a rebind. executeBindings takes and clears the
 * flags under the lock; for either bit, it loads the avatar through BaseModel.loadImage and sets
 * the name text.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.BR;
import com.velnofen.stls.mvvm.nav_guide.model.GuideModel;

public class AdapterGuideItemBindingImpl extends AdapterGuideItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view here has an id without a binding expression, so no id table is needed.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final CircleImageView mboundView1;

  @NonNull
  private final TextView mboundView2;

  public AdapterGuideItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 3 slots: the root layout, the avatar and the name text, each located by
    // mapBindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterGuideItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No views are passed up, because the base class declares no view fields.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.velnofen.plib.widget.CircleImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start flags with 0x2 so the first pass fills both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning drops a pending 0x1, but 0x2 alone already makes the next pass redo both views.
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
      setBaseModel((com.velnofen.stls.mvvm.nav_guide.model.GuideModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable GuideModel BaseModel) {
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
    // Returns false because changes inside the model are not watched; call setBaseModel again to
    // refresh.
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
    com.velnofen.stls.mvvm.nav_guide.model.GuideModel baseModel = mBaseModel;
    java.lang.String baseModelAvatar = null;
    java.lang.String baseModelName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, both values stay null: the name text is cleared and loadImage
        // receives null.
        if (baseModel != null) {
          // read baseModel.avatar
          baseModelAvatar = baseModel.getAvatar();
          // read baseModel.name
          baseModelName = baseModel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The avatar goes through BaseModel.loadImage, not the loadAvatarImage used for comment
      // rows.
      com.velnofen.stls.base.BaseModel.loadImage(this.mboundView1, baseModelAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, baseModelName);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseModel
      flag 1 (0x2L): null
    flag mapping end*/
}
