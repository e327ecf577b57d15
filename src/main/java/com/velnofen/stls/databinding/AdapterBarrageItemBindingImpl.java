/*
 * Concrete binding for the barrage list item: it finds the root LinearLayout and five TextViews,
 * then fills them from a BarrageModel. Changes are tracked in mDirtyFlags, where 0x1 marks a new
 * baseModel and 0x4 a full invalidation. setBaseModel and invalidateAll set a bit and request a
 * rebind, and executeBindings later takes and clears the bits and writes the views. The model's
 * type picks which pair of TextViews is visible; name and content fill them.
 */
package com.velnofen.stls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.BR;
import com.velnofen.stls.mvvm.live.model.BarrageModel;

public class AdapterBarrageItemBindingImpl extends AdapterBarrageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings locates all six views through their binding tags.
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public AdapterBarrageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: index 0 is the root, 1 to 5 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterBarrageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, so the lookup tags do not stay on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Runs last so the first bind pass writes every view even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value of mDirtyFlags is
                // replaced here during construction.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x4 set at construction, means the views still wait
            // for executeBindings.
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
            setBaseModel((BarrageModel) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseModel(@Nullable BarrageModel BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
        // The lock guards only the flag update; the rebind request runs outside it.
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
        // Sets no dirty bit and requests no rebind, because executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        int baseModelType = 0;
        java.lang.String baseModelContent = null;
        java.lang.String baseModelName = null;
        boolean baseModelTypeInt0 = false;
        com.velnofen.stls.mvvm.live.model.BarrageModel baseModel = mBaseModel;
        boolean baseModelTypeInt1 = false;

        // 0x5 covers a new baseModel (0x1) or invalidate-all (0x4); either one recomputes and
        // rewrites every view.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves type at 0, so views 1 and 3 are shown with a null name and
                // content stays null.
                if (baseModel != null) {
                    // read baseModel.type
                    baseModelType = baseModel.getType();
                    // read baseModel.content
                    baseModelContent = baseModel.getContent();
                    // read baseModel.name
                    baseModelName = baseModel.getName();
                }


                // read (baseModel.type) == (0)
                baseModelTypeInt0 = (baseModelType) == (0);
                // read (baseModel.type) == (1)
                baseModelTypeInt1 = (baseModelType) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelTypeInt0) {
                        // These higher bits go only into the local copy to record the branch
                        // taken; nothing below reads them.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelTypeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Type 0 shows views 1 and 3, type 1 shows views 2 and 4; any other type, say 2, hides
            // all four and leaves only the content in view 5.
            this.mboundView1.setVisibility(baseModelTypeInt0 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView2.setVisibility(baseModelTypeInt1 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, baseModelName);
            this.mboundView3.setVisibility(baseModelTypeInt0 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, baseModelName);
            this.mboundView4.setVisibility(baseModelTypeInt1 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, baseModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
