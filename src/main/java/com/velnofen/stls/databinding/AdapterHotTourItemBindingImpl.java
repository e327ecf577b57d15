/*
 * Implements the hot tour item binding. It looks up the layout's views once, records which inputs
 * changed in a bit mask, and on a rebind writes the model's title and a bracketed read count into
 * two text views. setBaseModel sets bit 0x1 and invalidateAll sets 0x4, and both then request a
 * rebind. executeBindings later takes and clears the mask under the object lock, and it updates
 * the views only when one of those bits is set. The view variable is stored but never reaches a
 * view.
 */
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
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.nav_tour.model.LineResModel;

public class AdapterHotTourItemBindingImpl extends AdapterHotTourItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // cover_iv is located by its id and placed in slot 3 of the four-slot bindings array.
    // mapBindings fills slots 0 to 2 from the layout tree.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_iv, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public AdapterHotTourItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterHotTourItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the cover image and slot 2 the count text. Slot 0 is the root LinearLayout and
    // slot 1 the title text.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Tags are cleared only on views this binding writes to. coverIv, which is reached through the
    // id map, is left alone.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvZanNum.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x4, so the first executeBindings fills every view.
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
    // Any id other than baseModel or view returns false, which tells the caller the variable does
    // not belong to this layout.
    if (BR.baseModel == variableId) {
      setBaseModel((LineResModel.DataBeanX.DataBean) variable);
    }
    else if (BR.view == variableId) {
      setView((View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable LineResModel.DataBeanX.DataBean BaseModel) {
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable View View) {
    // Only stores the value. No dirty bit is set and no rebind is requested, and executeBindings
    // never reads it.
    this.mView = View;
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and zeroed inside the lock. A setter that runs during the view updates
    // therefore sets a fresh bit for the next pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxMBaseModelReadNumber = null;
    java.lang.String baseModelTitle = null;
    java.lang.String tvZanNum2 = null;
    com.velnofen.stls.mvvm.nav_tour.model.LineResModel.DataBeanX.DataBean baseModel = mBaseModel;

    if ((dirtyFlags & 0x5L) != 0) {



        // For a readNumber of 12 this gives "12", which is then wrapped between the left_bracket
        // and right_bracket strings. A null baseModel gives "0" and leaves the title null.
        androidxDatabindingViewDataBindingSafeUnboxMBaseModelReadNumber = java.lang.String.valueOf((baseModel != null) ? baseModel.getReadNumber() : 0);


        if (baseModel != null) {
          // read baseModel.title
          baseModelTitle = baseModel.getTitle();
        }


        // read (@string/left_bracket) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelReadNumber)
        tvZanNum2 = ((tvZanNum.getResources().getString(R.string.left_bracket)) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelReadNumber));


        // read ((@string/left_bracket) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelReadNumber)) + (@string/right_bracket)
        tvZanNum2 = (tvZanNum2) + (tvZanNum.getResources().getString(R.string.right_bracket));
    }
    // 0x5 covers a baseModel change (0x1) and a full rebind (0x4), so either one rewrites both
    // text views.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, baseModelTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, tvZanNum2);
    }
  }
  // 0x1L: baseModel changed, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
