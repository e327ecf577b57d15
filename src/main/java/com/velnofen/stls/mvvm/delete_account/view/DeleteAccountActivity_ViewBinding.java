/*
 * Binds the confirm button in DeleteAccountActivity's layout to the activity's onClick method
 * through a debouncing click listener, and releases that binding in unbind.
 */
package com.velnofen.stls.mvvm.delete_account.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
    private DeleteAccountActivity target;
    private View view7f0800cf;

    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
        // With no root view given, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteAccountActivity target = this.target;
        // A second unbind throws. Clearing target and the listener drops this object's references
        // to the activity and its button.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
    }
}
