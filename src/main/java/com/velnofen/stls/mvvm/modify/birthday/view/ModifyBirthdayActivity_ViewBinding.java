/*
 * Wires ModifyBirthdayActivity's date picker field and confirm-button click to views found under a
 * source view, and undoes that wiring in unbind.
 */
package com.velnofen.stls.mvvm.modify.birthday.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.zyyoona7.picker.DatePickerView;

public class ModifyBirthdayActivity_ViewBinding implements Unbinder {
    private ModifyBirthdayActivity target;

    private View btnConfirmView;

    public ModifyBirthdayActivity_ViewBinding(ModifyBirthdayActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyBirthdayActivity_ViewBinding(ModifyBirthdayActivity target, View source) {
        this.target = target;

        View view;
        target.defaultDpv = Utils.findRequiredViewAsType(source, R.id.dpv_default, "field 'defaultDpv'", DatePickerView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        btnConfirmView = view;
        // The debouncing listener filters rapid repeated taps so they do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyBirthdayActivity target = this.target;
        // A second unbind throws rather than touching references already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultDpv = null;

        // Clearing the listener drops the anonymous class's captured reference to the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
