/*
 * Binds the rootView, layout and loadingView fields of OtherWebViewActivity to views found by id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so the content must already be set. findRequiredViewAsType fails if an id is missing or holds
 * another type. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.velnofen.stls.mvvm.other_web_view.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OtherWebViewActivity_ViewBinding implements Unbinder {
  private OtherWebViewActivity target;

  public OtherWebViewActivity_ViewBinding(OtherWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherWebViewActivity_ViewBinding(OtherWebViewActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    OtherWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.layout = null;
    target.loadingView = null;
  }
}
