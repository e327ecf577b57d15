/*
 * Binds the three views MallFragment uses, rootView, layout and fakeView, from a source view, and
 * clears them again on unbind; no click listeners are involved.
 */
package com.velnofen.stls.mvvm.nav_mall.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Each id must exist in source with the right class, or ButterKnife's Utils throws and names the
   * field.
   */
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.fakeView = Utils.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.layout = null;
    target.fakeView = null;
  }
}
