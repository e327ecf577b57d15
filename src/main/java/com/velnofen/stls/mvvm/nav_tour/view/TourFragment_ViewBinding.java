/*
 * Connects TourFragment's annotated fields and click handler to its layout. The constructor looks
 * up each required view in source and stores it in the matching fragment field. It also attaches
 * debounced listeners to tv_tag, tv_time_tag and iv_add, and each of these calls the fragment's
 * onClick with the tapped view. unbind clears those fields and detaches the listeners. It is meant
 * to run only once.
 */
package com.velnofen.stls.mvvm.nav_tour.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TourFragment_ViewBinding implements Unbinder {
  private TourFragment target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view7f080323;

  private View view7f080326;

  private View view7f080168;

  public TourFragment_ViewBinding(final TourFragment target, View source) {
    this.target = target;

    View view;
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'hotRv'", RecyclerView.class);
    target.allRv = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'allRv'", RecyclerView.class);
    target.fakeView = Utils.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // tv_tag is looked up once as a plain View and then cast, because it serves both as a field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onClick'");
    target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view7f080323 = view;
    // The debouncing listener turns rapid repeat taps into a single onClick call, so one tap
    // cannot start duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_tag, "field 'tv_time_tag' and method 'onClick'");
    target.tv_time_tag = Utils.castView(view, R.id.tv_time_tag, "field 'tv_time_tag'", TextView.class);
    view7f080326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // iv_add has no field in the fragment, only a click handler, so only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TourFragment target = this.target;
    // target is cleared before the views are released, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRv = null;
    target.allRv = null;
    target.fakeView = null;
    target.et_search = null;
    target.refresh_layout = null;
    target.tv_tag = null;
    target.tv_time_tag = null;
    target.ll_top = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer point at it.
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
    view7f080326.setOnClickListener(null);
    view7f080326 = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
  }
}
