/*
 * Implements the my comments item binding. It fills a comment row from one model: name, time,
 * content, title and type go into text views, avatar and image paths go to image loaders, a
 * bracketed count goes into tvZanNum, and isWriting controls whether the checkbox is shown. Only
 * baseModel affects the views. Its setter sets bit 0x1, invalidateAll sets 0x4, and
 * executeBindings refreshes all nine bound views together whenever either bit is set. The view
 * variable is only stored.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.mvvm.my_comments.model.MyCommentsModel;

public class AdapterMyCommentsItemBindingImpl extends AdapterMyCommentsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // rl_avatar and rb_grade are found by id and placed in slots 10 and 11 of the twelve-slot
    // array. mapBindings fills the other slots from the layout tree.
    sViewsWithIds.put(R.id.rl_avatar, 10);
    sViewsWithIds.put(R.id.rb_grade, 11);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final TextView mboundView9;

  public AdapterMyCommentsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AdapterMyCommentsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2, 7 and 5 hold the checkbox, avatar, image and count text. Slots 11 and 10 hold
    // the rating bar and avatar container from the id map.
    super(bindingComponent, root, 0
        , (SmoothCheckBox) bindings[1]
        , (CircleImageView) bindings[2]
        , (ImageView) bindings[7]
        , (RatingBar) bindings[11]
        , (RelativeLayout) bindings[10]
        , (TextView) bindings[5]
        );
    // Tags are cleared on the views that executeBindings writes to. rbGrade and rlAvatar are not
    // written and keep whatever tag they have.
    this.checkbox.setTag(null);
    this.civAvatar.setTag(null);
    this.ivImg.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.tvZanNum.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting mask with 0x4, so the first pass sets every bound view.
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
    // Only baseModel and view are accepted; any other variable id makes this return false.
    if (BR.baseModel == variableId) {
      setBaseModel((MyCommentsModel) variable);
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
  public void setBaseModel(@Nullable MyCommentsModel BaseModel) {
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable View View) {
    // Just stores the view. Unlike setBaseModel it sets no dirty bit and requests no rebind.
    this.mView = View;
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask inside the lock keeps a setter that runs mid-update from
      // having its bit erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int baseModelIsWritingViewVISIBLEViewGONE = 0;
    java.lang.String baseModelContent = null;
    java.lang.String baseModelAvatar = null;
    java.lang.String baseModelTitle = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum = null;
    java.lang.String baseModelType = null;
    java.lang.String baseModelImgPath = null;
    int baseModelZanNum = 0;
    boolean baseModelIsWriting = false;
    java.lang.String baseModelName = null;
    com.velnofen.stls.mvvm.my_comments.model.MyCommentsModel baseModel = mBaseModel;
    java.lang.String baseModelTime = null;

    if ((dirtyFlags & 0x5L) != 0) {

        // When baseModel is null, each local keeps its default: null strings, zanNum 0 and
        // isWriting false.
        if(baseModel != null) {
            // read baseModel.type
            baseModelType = baseModel.getType();
            // read baseModel.title
            baseModelTitle = baseModel.getTitle();
            // read baseModel.time
            baseModelTime = baseModel.getTime();
            // read baseModel.imgPath
            baseModelImgPath = baseModel.getImgPath();
            // read baseModel.avatar
            baseModelAvatar = baseModel.getAvatar();
            // read baseModel.zanNum
            baseModelZanNum = baseModel.getZanNum();
            // read baseModel.content
            baseModelContent = baseModel.getContent();
            // read baseModel.isWriting
            baseModelIsWriting = baseModel.isWriting();
            // read baseModel.name
            baseModelName = baseModel.getName();
        }

        if((dirtyFlags & 0x5L) != 0) {
            // The 0x10 and 0x8 bits are set only on the local copy and are not checked again.
            if(baseModelIsWriting) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read baseModel.isWriting ? View.VISIBLE : View.GONE
        baseModelIsWritingViewVISIBLEViewGONE = ((baseModelIsWriting) ? View.VISIBLE : View.GONE);


        // For a zanNum of 7 this gives "7", which is then wrapped between the left_bracket and
        // right_bracket resource strings. A null model gives "0" in the same brackets.
        androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum = java.lang.String.valueOf(baseModelZanNum);


        // read (@string/left_bracket) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum)
        androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum = ((tvZanNum.getResources().getString(R.string.left_bracket)) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum));


        // read ((@string/left_bracket) + (androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum)) + (@string/right_bracket)
        androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum = ((androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum) + (tvZanNum.getResources().getString(R.string.right_bracket)));
    }
    // 0x5 is a model change or a full rebind, and either one rewrites all nine views in one pass.
    if ((dirtyFlags & 0x5L) != 0) {

        this.checkbox.setVisibility(baseModelIsWritingViewVISIBLEViewGONE);
        // The avatar and image paths are handed unchanged to BaseModel's static loaders, null
        // included.
        com.velnofen.stls.base.BaseModel.loadAvatarImage(this.civAvatar, baseModelAvatar);
        com.velnofen.stls.base.BaseModel.loadImage(this.ivImg, baseModelImgPath);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, baseModelName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, baseModelContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, baseModelTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, baseModelType);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, androidxDatabindingViewDataBindingSafeUnboxMBaseModelZanNum);
    }
  }
  // 0x1L: baseModel changed, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
