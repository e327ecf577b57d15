/*
 * Concrete binding for the collection list item: it gathers six views, hands three to the base
 * class and fills them from a CollectModel. The dirty bits match the other item bindings: 0x1 for
 * a new baseModel, 0x4 for a full invalidation, and executeBindings takes and clears the bits
 * before writing. On each pass the writing flag shows or hides the checkbox, the image path goes
 * to BaseModel.loadImage, and the title and type text are set.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.my_collect.model.CollectModel;

public class AdapterCollectItemBindingImpl extends AdapterCollectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rb_grade is the only view located by id and stored at index 5; the other five are
        // located through binding tags.
        sViewsWithIds.put(R.id.rb_grade, 5);
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AdapterCollectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterCollectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velnofen.stls.custom.SmoothCheckBox) bindings[1]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on views found by tag; rbGrade was found by id and keeps its tag.
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so with no model yet the checkbox starts hidden and the texts
        // are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with just the invalidate-all bit.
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
        // 1: baseModel, 3: view
        if (BR.baseModel == variableId) {
            setBaseModel((CollectModel) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            // Ids this layout does not declare return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseModel(@Nullable CollectModel BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
        // Marks nothing dirty, since no expression uses the view variable.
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
            // Cleared under the lock so a bit set by another setter during binding survives to the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String baseModelTitle = null;
        java.lang.String baseModelBaseBizTypeText = null;
        boolean baseModelWriting = false;
        java.lang.String baseModelImgPath = null;
        int baseModelWritingCheckboxVISIBLEXdefaultGONE = 0;
        com.velnofen.stls.mvvm.my_collect.model.CollectModel baseModel = mBaseModel;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, writing stays false and title, type text and image path stay
                // null, so the checkbox is hidden and null values are passed on.
                if (baseModel != null) {
                    // read baseModel.title
                    baseModelTitle = baseModel.getTitle();
                    // read baseModel.baseBizTypeText
                    baseModelBaseBizTypeText = baseModel.getBaseBizTypeText();
                    // read baseModel.writing
                    baseModelWriting = baseModel.isWriting();
                    // read baseModel.imgPath
                    baseModelImgPath = baseModel.getImgPath();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelWriting) {
                        // These bits only record the chosen branch in the local copy and are not
                        // read later.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // writing true gives VISIBLE; false gives GONE, so a hidden checkbox takes no
                // space in the row.
                baseModelWritingCheckboxVISIBLEXdefaultGONE = baseModelWriting ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.checkbox.setVisibility(baseModelWritingCheckboxVISIBLEXdefaultGONE);
            com.velnofen.stls.base.BaseModel.loadImage(this.mboundView2, baseModelImgPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelBaseBizTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, baseModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
