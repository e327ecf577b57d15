/*
 * Binds ModifyNickNameActivity's nickname field and confirm button from a root view. Confirm
 * clicks go through a debouncing listener into the activity's click(View). unbind clears the field
 * and detaches the listener.
 */
package com.velnofen.stls.mvvm.modify.nick_name.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View view7f08008c;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time when an id is absent from the layout, rather than
    // later with a null field.
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nicknameEt, "field 'nicknameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'click'");
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameEt = null;

    // Detaching the listener drops the button's reference to the activity.
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
