/*
 * Implements the mine menu item binding. It puts a drawable into the left image and the model's
 * title into a text view. Each input has its own dirty bit: image is 0x1, baseModel is 0x2 and a
 * full rebind is 0x4. executeBindings therefore touches only the views whose inputs changed. Each
 * setter sets its bit, notifies listeners and requests a rebind. The rebind then reads the mask
 * atomically and clears it.
 */
package com.velnofen.stls.databinding;

import android.graphics.drawable.Drawable;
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
import com.velnofen.stls.mvvm.nav_mine.model.MenuModel;

public class AdapterMineMenuItemBindingImpl extends AdapterMineMenuItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings finds all three slots from the layout tree.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  public AdapterMineMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterMineMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the left image, slot 0 the root LinearLayout and slot 2 the title text.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.leftIv.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x4, which passes both the 0x5 and 0x6 checks, so the first pass sets both
    // the image and the title.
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
    // Returns true only for the image and baseModel ids. Any other id is ignored and returns
    // false.
    if (BR.image == variableId) {
      setImage((Drawable) variable);
    }
    else if (BR.baseModel == variableId) {
      setBaseModel((MenuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImage(@Nullable Drawable Image) {
    this.mImage = Image;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
  }
  @Override
  public void setBaseModel(@Nullable MenuModel BaseModel) {
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask under the lock lets a concurrent setter's bit survive into the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable image = mImage;
    java.lang.String baseModelTitle = null;
    com.velnofen.stls.mvvm.nav_mine.model.MenuModel baseModel = mBaseModel;

    // The title is read only when the model changed or a full rebind is pending. A null model
    // leaves the title null.
    if ((dirtyFlags & 0x6L) != 0) {



        if (baseModel != null) {
          // read baseModel.title
          baseModelTitle = baseModel.getTitle();
        }
    }
    // 0x5 is image or full rebind. For example, setImage alone gives a mask of 0x1: 0x1 & 0x5 is
    // non-zero, but 0x1 & 0x6 is zero, so the title view is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftIv, image);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, baseModelTitle);
    }
  }
  // 0x1L: image changed, 0x2L: baseModel changed, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
