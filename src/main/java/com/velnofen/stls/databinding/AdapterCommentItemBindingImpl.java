/*
 * Binds one comment row. setBaseModel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both
 * schedule a rebind. executeBindings takes and clears the flags under the lock, reads praise
 * count, content, avatar URL and nickname from the bean, and writes them to the avatar, two text
 * views and the count text. mDirtyFlags is the state shared between setters and the rebinding
 * pass, so each read-modify-write of it happens inside synchronized(this).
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

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;

public class AdapterCommentItemBindingImpl extends AdapterCommentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Holds views that have an id but no binding expression. rv_s_comment sits at slot 5 of the
    // bindings array, so it is reachable as rvSComment without being bound here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_s_comment, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView4;

  public AdapterCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 6 slots: 0 to 4 for the tagged views and 5 for rv_s_comment.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterCommentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 0 because no observable field is watched. Slot 3 is the count text that
    // becomes tvZanNum.
    super(bindingComponent, root, 0
        , (com.velnofen.plib.widget.CircleImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clearing the tags that mapping relied on leaves each view's tag free for other use.
    this.civAvatar.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvZanNum.setTag(null);
    // Registers this binding on the root so that bind and DataBindingUtil.getBinding can find it
    // again.
    setRootTag(root);
    // Runs after the field initializer, so the all-ones start value of mDirtyFlags becomes 0x2.
    // The first pass then fills every view, even when the model is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops a pending 0x1. Nothing is lost, because 0x2 alone makes
      // executeBindings redo every view.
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
      setBaseModel((com.velnofen.stls.mvvm.tour_picture.model.CommentResModel.DataBeanX.DataBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseModel(@Nullable CommentResModel.DataBeanX.DataBean BaseModel) {
    // The field is written before the flag is raised, so the rebind the flag triggers reads the
    // new bean.
    this.mBaseModel = BaseModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the bean is a plain object. Edits to its fields show only after
    // another setBaseModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a setter call during this pass raises a fresh
    // flag and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int baseModelPraiseCount = 0;
    java.lang.String baseModelContent = null;
    com.velnofen.stls.mvvm.tour_picture.model.CommentResModel.DataBeanX.DataBean baseModel = mBaseModel;
    java.lang.String baseModelHeadPortrait = null;
    java.lang.String baseModelNickname = null;
    java.lang.String baseModelZanCount = null;
    java.lang.String tvZanNumJavaLangStringTvZanNum = null;

    // 0x3 covers both bits, so a new model or a full invalidate recomputes every value.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the strings stay null, so the texts are cleared, and the count stays
        // 0. For praiseCount 12 the count text is the left_bracket string, then "12", then the
        // right_bracket string.
        if (baseModel != null) {
          // read baseModel.praiseCount
          baseModelPraiseCount = baseModel.getPraiseCount();
          // read baseModel.content
          baseModelContent = baseModel.getContent();
          // read baseModel.headPortrait
          baseModelHeadPortrait = baseModel.getHeadPortrait();
          // read baseModel.nickname
          baseModelNickname = baseModel.getNickname();
        }
        // read (@string/left_bracket) + (baseModel.praiseCount)
        baseModelZanCount = tvZanNum.getResources().getString(R.string.left_bracket) + baseModelPraiseCount;
        // read ((@string/left_bracket) + (baseModel.praiseCount)) + (@string/right_bracket)
        tvZanNumJavaLangStringTvZanNum = baseModelZanCount + tvZanNum.getResources().getString(R.string.right_bracket);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The avatar URL goes to BaseModel.loadAvatarImage, not setText. Nickname, content and the
      // bracketed count go to their text views.
      com.velnofen.stls.base.BaseModel.loadAvatarImage(this.civAvatar, baseModelHeadPortrait);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, baseModelNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, tvZanNumJavaLangStringTvZanNum);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it before any binding
   * pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseModel
      flag 1 (0x2L): null
    flag mapping end*/
}
