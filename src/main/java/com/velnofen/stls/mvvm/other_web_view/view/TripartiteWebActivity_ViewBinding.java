/*
 * Binds the layout field of TripartiteWebActivity to the LinearLayout with id layout, searching
 * the decor view when no source is given, and nulls that field in unbind. target is cleared on the
 * first unbind, so calling unbind again throws IllegalStateException.
 */
package com.velnofen.stls.mvvm.other_web_view.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class TripartiteWebActivity_ViewBinding implements Unbinder {
  private TripartiteWebActivity target;

  public TripartiteWebActivity_ViewBinding(TripartiteWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripartiteWebActivity_ViewBinding(TripartiteWebActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripartiteWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
