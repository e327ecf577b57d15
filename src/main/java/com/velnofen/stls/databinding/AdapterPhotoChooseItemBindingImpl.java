/*
 * Binds a photo-picker row to a FileChooseModel and shows either the picked-image card or the add
 * tile, depending on the model's type. The constructor maps five views and schedules a first
 * rebind. setBaseModel marks bit 0x1 and requests a rebind. executeBindings then reads type and
 * filePath once, derives two opposite visibilities and applies them together with the image path.
 * The view variable is only stored.
 */
package com.velnofen.stls.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnofen.stls.BR;
import com.velnofen.stls.R;

public class AdapterPhotoChooseItemBindingImpl extends AdapterPhotoChooseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_delete has an id but no expression, so it goes to slot 4, the last of the 5 slots
        // mapBindings fills.
        sViewsWithIds.put(R.id.iv_delete, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public AdapterPhotoChooseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterPhotoChooseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2 and 3 become ivDelete, ivImg and rlAdd, matching the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlAdd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit and is part of the 0x5 mask, so a full invalidation
                // rebinds both visibilities and the image.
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
        // Values are cast without a check, so a wrong type under a known id throws
        // ClassCastException.
        boolean variableSet = true;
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

    public void setBaseModel(@Nullable com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized(this) {
            // Bit 0x1 falls in the 0x5 mask, so a new model rereads type and filePath.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Only stores the view; no dirty bit is set and no rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so changes made during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String baseModelFilePath = null;
        boolean baseModelTypeEquals0 = false;
        boolean baseModelTypeNotEquals0 = false;
        com.velnofen.stls.mvvm.tour_publish.model.FileChooseModel baseModel = mBaseModel;
        int baseModelTypeBoolean0BooleanFalseInt8Int0 = 0;
        int baseModelTypeBoolean0BooleanTrueInt8Int0 = 0;
        int baseModelType = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves type 0 and filePath null, which selects the add tile.
                if (baseModel != null) {
                    // read baseModel.type
                    baseModelType = baseModel.getType();
                    // read baseModel.filePath
                    baseModelFilePath = baseModel.getFilePath();
                }


                // read (baseModel.type) == (0)
                baseModelTypeEquals0 = (baseModelType) == (0);
                // read (baseModel.type) != (0)
                baseModelTypeNotEquals0 = (baseModelType) != (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelTypeEquals0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(baseModelTypeNotEquals0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }



                // read (baseModel.type) != (0)? View.VISIBLE:View.GONE
                baseModelTypeBoolean0BooleanFalseInt8Int0 = ((baseModelTypeNotEquals0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (baseModel.type) == (0)? View.VISIBLE:View.GONE
                baseModelTypeBoolean0BooleanTrueInt8Int0 = ((baseModelTypeEquals0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two tests are exact opposites, so exactly one of the card and the add tile is
        // VISIBLE; for example, type 0 shows rlAdd and hides the card, while type 2 shows the card
        // and hides rlAdd.
        if ((dirtyFlags & 0x5L) != 0) {

            // filePath is passed even when type is 0, but the card holding the image is hidden in
            // that case.
            com.velnofen.stls.base.BaseModel.loadImage(this.ivImg, baseModelFilePath);
            this.mboundView1.setVisibility(baseModelTypeBoolean0BooleanFalseInt8Int0);
            this.rlAdd.setVisibility(baseModelTypeBoolean0BooleanTrueInt8Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseModel
        flag 1 (0x2L): view
        flag 2 (0x4L): null
        flag 3 (0x8L): baseModel.type != 0? View.VISIBLE:View.GONE
        flag 4 (0x10L): baseModel.type != 0? View.VISIBLE:View.GONE
        flag 5 (0x20L): baseModel.type == 0? View.VISIBLE:View.GONE
        flag 6 (0x40L): baseModel.type == 0? View.VISIBLE:View.GONE
    flag mapping end*/
}
