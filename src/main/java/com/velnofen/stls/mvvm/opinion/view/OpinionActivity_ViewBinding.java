/*
 * Connects OpinionActivity to its layout: it looks up four views by id into the activity's fields
 * and wires the confirm button to click, and unbind later undoes both.
 */
package com.velnofen.stls.mvvm.opinion.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View view7f0800cf;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // With no root given, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time instead of leaving a null field.
    target.layoutTopFloat = Utils.findRequiredViewAsType(source, R.id.layoutTopFloat, "field 'layoutTopFloat'", QMUIFloatLayout.class);
    target.layoutBottomFloat = Utils.findRequiredViewAsType(source, R.id.layoutBottomFloat, "field 'layoutBottomFloat'", QMUIFloatLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'click'");
    view7f0800cf = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap on the confirm button calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopFloat = null;
    target.layoutBottomFloat = null;
    target.recyclerView = null;
    target.contentEt = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
  }
}
