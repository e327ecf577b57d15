/*
 * Links ServiceInfoActivity to its layout: the constructor finds the webView view under the given
 * root and stores it in the activity's field, and unbind clears both that field and the binding's
 * own reference.
 */
package com.velnofen.stls.mvvm.service_info.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class ServiceInfoActivity_ViewBinding implements Unbinder {
  private ServiceInfoActivity target;

  public ServiceInfoActivity_ViewBinding(ServiceInfoActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceInfoActivity_ViewBinding(ServiceInfoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceInfoActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
