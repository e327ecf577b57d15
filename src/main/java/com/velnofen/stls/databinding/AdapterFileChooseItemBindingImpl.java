/*
 * Switches one file-picker cell between an add tile and a chosen-file card, based on
 * FileChooseModel.type. setBaseModel sets dirty bit 0x1 and invalidateAll sets bit 0x4, and both
 * schedule a rebind. executeBindings takes and clears the flags under the lock; when either bit is
 * set, it reads type and sets the visibility of the delete icon, the card and the add tile.
 * setView only stores its argument, and bit 0x2 is outside the 0x5 mask, so a new view never
 * causes a rebind.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel;

public class AdapterFileChooseItemBindingImpl extends AdapterFileChooseItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // iv_img has an id but no binding expression. It sits at slot 4 of the bindings array and is
    // exposed as ivImg without being touched here.
    sViewsWithIds.put(R.id.iv_img, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final androidx.cardview.widget.CardView mboundView1;

  public AdapterFileChooseItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 5 slots: 0 to 3 for the tagged views and 4 for iv_img.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterFileChooseItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order matters: 3 is the delete icon, 4 the image and 2 the add tile. Slot 1, the card,
    // stays private as mboundView1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        );
    this.ivDelete.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
    this.mboundView1.setTag(null);
    this.rlAdd.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start flags with 0x4 so the first pass sets every visibility, with or
    // without a model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // variable id 1: baseModel, 3: view
    if (BR.baseModel == variableId) {
      setBaseModel((com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel) variable);
    }
    else if (BR.view == variableId) {
      setView((android.view.View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable FileChooseModel BaseModel) {
    // The field is written first and the flag second, so the rebind the flag schedules reads this
    // model.
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable View View) {
    // Stores the view without touching mDirtyFlags or requesting a rebind.
    this.mView = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock leaves a fresh flag for a setter call that lands
      // during this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel baseModel = mBaseModel;
    boolean baseModelTypeEqual0 = false;
    int ivDeleteVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
    int rlAddAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
    int baseModelType = 0;
    boolean baseModelTypeNotEqual0_ = false;

    // 0x5 covers the model bit and the invalidate bit, but not the view bit 0x2.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null model leaves type at 0, which is displayed like a type-0 model: add tile shown.
        if (baseModel != null) {
          // read baseModel.type
          baseModelType = baseModel.getType();
        }


        // read (baseModel.type) == (0)
        baseModelTypeEqual0 = (baseModelType) == (0);
        // read (baseModel.type) != (0)
        baseModelTypeNotEqual0_ = (baseModelType) != (0);
      if((dirtyFlags & 0x5L) != 0) {
        if(baseModelTypeEqual0) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(baseModelTypeNotEqual0_) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
        // read (baseModel.type) != (0) ? View.GONE : View.VISIBLE
        rlAddAndroidViewViewGONEAndroidViewViewVISIBLE = ((baseModelTypeNotEqual0_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read (baseModel.type) != (0) ? View.VISIBLE : View.GONE
        ivDeleteVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = ((baseModelTypeNotEqual0_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Type 0 sets the delete icon and card to GONE and the add tile to VISIBLE. Type 1, or any
    // non-zero value, flips all three. The delete icon and the card always share one visibility.
    if ((dirtyFlags & 0x5L) != 0) {

      this.ivDelete.setVisibility(ivDeleteVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE);
      this.mboundView1.setVisibility(ivDeleteVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE);
      this.rlAdd.setVisibility(rlAddAndroidViewViewGONEAndroidViewViewVISIBLE);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it before the first
   * pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseModel
      flag 1 (0x2L): view
      flag 2 (0x4L): null
    flag mapping end*/
}
