/*
 * Looks up ModifyGenderActivity's four check-state image views and its man row, woman row and
 * confirm button under a source view. It assigns the images into the activity's fields and routes
 * all three clicks to the activity's single onClick(View). unbind reverses this, so it can be
 * called once; afterwards the activity no longer holds the views.
 */
package com.velnofen.stls.mvvm.modify.gender.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class ModifyGenderActivity_ViewBinding implements Unbinder {
    private ModifyGenderActivity target;

    private View layoutManView;
    private View layoutWomanView;
    private View btnConfirmView;

    public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target) {
        // Defaults the search root to the window's decor view, so the layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target, View source) {
        this.target = target;

        View view;
        target.manRadioCheckedIv = Utils.findRequiredViewAsType(source, R.id.manRadioCheckedIv, "field 'manRadioCheckedIv'", ImageView.class);
        target.manRadioUnCheckIv = Utils.findRequiredViewAsType(source, R.id.manRadioUnCheckIv, "field 'manRadioUnCheckIv'", ImageView.class);
        target.womanRadioCheckedIv = Utils.findRequiredViewAsType(source, R.id.womanRadioCheckedIv, "field 'womanRadioCheckedIv'", ImageView.class);
        target.womanRadioUnCheckIv = Utils.findRequiredViewAsType(source, R.id.womanRadioUnCheckIv, "field 'womanRadioUnCheckIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_man, "method 'onClick'");
        layoutManView = view;
        // Each debouncing listener filters rapid repeated taps and passes the clicked view
        // through, so onClick can switch on its id to tell man, woman and confirm apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_woman, "method 'onClick'");
        layoutWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyGenderActivity target = this.target;
        // Calling unbind a second time throws instead of clearing references already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manRadioCheckedIv = null;
        target.manRadioUnCheckIv = null;
        target.womanRadioCheckedIv = null;
        target.womanRadioUnCheckIv = null;

        // Removing each listener drops the anonymous class's captured reference to the activity
        // before the view fields are nulled.
        layoutManView.setOnClickListener(null);
        layoutManView = null;
        layoutWomanView.setOnClickListener(null);
        layoutWomanView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
