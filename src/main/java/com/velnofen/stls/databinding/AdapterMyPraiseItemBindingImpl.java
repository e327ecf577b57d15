/*
 * Binds one praise-list row layout to a PraiseResModel.DataBeanX.DataBean. The constructor maps
 * twelve views and then calls invalidateAll to schedule a first rebind. Setting baseModel marks
 * dirty bit 0x1 and requests a rebind. The data binding framework later calls executeBindings,
 * which snapshots and clears mDirtyFlags under the lock, reads each model field once, and pushes
 * text, images and checkbox visibility onto the views. The view variable is stored, but no binding
 * reads it, so setting it schedules nothing.
 */
package com.velnofen.stls.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;

public class AdapterMyPraiseItemBindingImpl extends AdapterMyPraiseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_avatar and rb_grade have ids but no expressions, so mapBindings places them at slots
        // 10 and 11 of the bindings array, where the parent constructor picks them up as fields.
        sViewsWithIds.put(R.id.rl_avatar, 10);
        sViewsWithIds.put(R.id.rb_grade, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public AdapterMyPraiseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterMyPraiseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // has no cases; each cast's slot must match the layout's order.
        super(bindingComponent, root, 0
            , (com.velnofen.stls.custom.SmoothCheckBox) bindings[1]
            , (com.velnofen.plib.widget.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RatingBar) bindings[11]
            , (RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is cleared once the view has been located in the bindings array.
        this.checkbox.setTag(null);
        this.civAvatar.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvZanNum.setTag(null);
        // Links the root view back to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if baseModel
        // is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; it is part of the 0x5 mask tested in executeBindings,
                // so a full invalidation rebinds every view.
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
        // Returns false for an unknown variable id; the value is cast without a check, so a
        // variable of the wrong type throws ClassCastException.
        if (BR.baseModel == variableId) {
            setBaseModel((com.velnofen.stls.mvvm.my_praise.model.PraiseResModel.DataBeanX.DataBean) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseModel(@Nullable com.velnofen.stls.mvvm.my_praise.model.PraiseResModel.DataBeanX.DataBean BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized(this) {
            // Bit 0x1 is also part of the 0x5 mask, so the next executeBindings rereads every
            // field of the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Only stores the view; it sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the same lock the setters use, so a setter running
            // during binding sets fresh bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object baseModelPraiseResources = null;
        java.lang.String baseModelPraiseDescription = null;
        java.lang.String baseModelPraiseBizCreater = null;
        com.velnofen.stls.mvvm.my_praise.model.PraiseResModel.DataBeanX.DataBean baseModel = mBaseModel;
        int baseModelPraisePraise = 0;
        java.lang.String baseModelPraiseCreateDate = null;
        boolean baseModelWriting = false;
        int baseModelWritingIntGoneIntVisible = 0;
        java.lang.String baseModelPraiseHeadPortrait = null;
        java.lang.String baseModelPraiseBizTypeName = null;
        java.lang.String baseModelPraiseTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every local keeps its default: texts null, praise 0 and
                // writing false, so the checkbox becomes GONE and the count shows the brackets
                // around 0.
                if (baseModel != null) {
                    // read baseModel.cover
                    baseModelPraiseResources = baseModel.getCover();
                    // read baseModel.description
                    baseModelPraiseDescription = baseModel.getDescription();
                    // read baseModel.bizCreater
                    baseModelPraiseBizCreater = baseModel.getBizCreater();
                    // read baseModel.praise
                    baseModelPraisePraise = baseModel.getPraise();
                    // read baseModel.createDate
                    baseModelPraiseCreateDate = baseModel.getCreateDate();
                    // read baseModel.headPortrait
                    baseModelPraiseHeadPortrait = baseModel.getHeadPortrait();
                    // read baseModel.title
                    baseModelPraiseTitle = baseModel.getTitle();
                    // read baseModel.bizTypeName
                    baseModelPraiseBizTypeName = baseModel.getBizTypeName();


                    // read baseModel.writing
                    baseModelWriting = baseModel.isWriting();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelWriting) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }



                // read baseModel.writing? View.VISIBLE:View.GONE
            baseModelWritingIntGoneIntVisible = ((baseModelWriting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkbox.setVisibility(baseModelWritingIntGoneIntVisible);
            com.velnofen.stls.base.BaseModel.loadImage(this.civAvatar, baseModelPraiseHeadPortrait);
            // The cover value is held as Object and cast to String here, so getCover must yield a
            // String or null.
            com.velnofen.stls.base.BaseModel.loadImage(this.ivImg, (java.lang.String) baseModelPraiseResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, baseModelPraiseBizCreater);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelPraiseCreateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, baseModelPraiseDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, baseModelPraiseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, baseModelPraiseBizTypeName);
            // The count is built from two string resources around the number; for example, praise
            // 12 gives left_bracket + "12" + right_bracket, looked up again on every rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, (tvZanNum.getResources().getString(R.string.left_bracket) + java.lang.String.valueOf(baseModelPraisePraise) + tvZanNum.getResources().getString(R.string.right_bracket)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseModel
        flag 1 (0x2L): view
        flag 2 (0x4L): null
        flag 3 (0x8L): baseModel.writing? View.VISIBLE:View.GONE
        flag 4 (0x10L): baseModel.writing? View.VISIBLE:View.GONE
    flag mapping end*/
}
