/*
 * Binds an opinion row to an OpinionModel, writing its title into tvOpinion. The constructor maps
 * the root LinearLayout and tvOpinion, then schedules a first rebind. setBaseModel sets dirty bit
 * 0x1 and requests a rebind; executeBindings takes and clears the bits under the lock and sets the
 * text. The binding does not listen for changes inside a model, so those show only after
 * setBaseModel or invalidateAll.
 */
package com.velnofen.stls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnofen.stls.BR;

public class AdapterOpinionItemBindingImpl extends AdapterOpinionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterOpinionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 is tvOpinion; there are no id-only views, so
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterOpinionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOpinion.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the text even before any model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; together with 0x1 it forms the 0x3 mask that
                // executeBindings checks.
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
        if (BR.baseModel == variableId) {
            // The value is cast without a check, so passing a non-OpinionModel under BR.baseModel
            // throws ClassCastException.
            setBaseModel((com.velnofen.stls.mvvm.opinion.model.OpinionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseModel(@Nullable com.velnofen.stls.mvvm.opinion.model.OpinionModel BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
        // Schedules executeBindings rather than running it, so several quick setter calls collapse
        // into one pass.
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            // The bits are cleared while the lock is held, so a setter racing with this pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String baseModelTitle = null;
        com.velnofen.stls.mvvm.opinion.model.OpinionModel baseModel = mBaseModel;

        // Either a new model (0x1) or a full invalidation (0x2) rereads the title; a null model
        // leaves baseModelTitle null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (baseModel != null) {
                    // read baseModel.title
                    baseModelTitle = baseModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpinion, baseModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseModel
        flag 1 (0x2L): null
    flag mapping end*/
}
