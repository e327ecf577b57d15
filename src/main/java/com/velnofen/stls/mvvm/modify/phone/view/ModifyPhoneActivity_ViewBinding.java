/*
 * Binds the phone field, the code field and the code button for ModifyPhoneActivity. The code
 * button and confirm each get a debouncing listener that calls the same onClick(View), which
 * branches on the view's id. unbind nulls the three fields and detaches both listeners.
 */
package com.velnofen.stls.mvvm.modify.phone.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View view7f08013f;

  private View view7f08008c;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // The code button is looked up once and then cast. The same view becomes both the getCodeBtn
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", Button.class);
    view7f08013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for confirm, which is a click target only and has no field.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeBtn = null;

    // Each stored button gets its listener removed, so neither one keeps a reference to the
    // activity.
    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
