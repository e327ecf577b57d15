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

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.nav_tour.model.TourResModel;

public class AdapterTourItemBindingImpl extends AdapterTourItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The cover and the option icon have ids but no expressions: the adapters load and show them.
    sViewsWithIds.put(R.id.iv_cover, 6);
    sViewsWithIds.put(R.id.iv_option, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView4;

  public AdapterTourItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AdapterTourItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot mapping: 1 checkbox, 3 avatar, 5 count, 6 and 7 the id-only views.
    super(bindingComponent, root, 0
        , (SmoothCheckBox) bindings[1]
        , (CircleImageView) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[5]
        );
    this.checkbox.setTag(null);
    this.civAvatar.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvZanNum.setTag(null);
    setRootTag(root);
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
    if (BR.baseModel == variableId) {
      setBaseModel((TourResModel.DataBeanX.DataBean) variable);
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
  public void setBaseModel(@Nullable TourResModel.DataBeanX.DataBean BaseModel) {
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable View View) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int baseModelWritingViewVISIBLEViewGONE = 0;
    java.lang.String baseModelTitle = null;
    java.lang.String baseModelHeadPortrait = null;
    java.lang.String baseModelNickname = null;
    java.lang.String tvZanNumPraiseCount = null;
    int baseModelPraiseCount = 0;
    boolean baseModelWriting = false;
    com.velnofen.stls.mvvm.nav_tour.model.TourResModel.DataBeanX.DataBean baseModel = mBaseModel;

    if ((dirtyFlags & 0x5L) != 0) {

        if(baseModel != null) {
            // read baseModel.title
            baseModelTitle = baseModel.getTitle();
            // read baseModel.headPortrait
            baseModelHeadPortrait = baseModel.getHeadPortrait();
            // read baseModel.nickname
            baseModelNickname = baseModel.getNickname();
            // read baseModel.praiseCount
            baseModelPraiseCount = baseModel.getPraiseCount();
            // read baseModel.writing
            baseModelWriting = baseModel.isWriting();
        }

        // read baseModel.writing ? View.VISIBLE : View.GONE
        baseModelWritingViewVISIBLEViewGONE = ((baseModelWriting) ? View.VISIBLE : View.GONE);

        // read ((@string/left_bracket) + (baseModel.praiseCount)) + (@string/right_bracket)
        tvZanNumPraiseCount = ((tvZanNum.getResources().getString(R.string.left_bracket)) + (java.lang.String.valueOf(baseModelPraiseCount))) + (tvZanNum.getResources().getString(R.string.right_bracket));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.checkbox.setVisibility(baseModelWritingViewVISIBLEViewGONE);
        com.velnofen.stls.base.BaseModel.loadAvatarImage(this.civAvatar, baseModelHeadPortrait);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, baseModelTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelNickname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, tvZanNumPraiseCount);
    }
  }
  // 0x1L: baseModel changed, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
