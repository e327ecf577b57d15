/*
 * Binds MyTourActivity's fields and click handlers. The constructor looks up each view by id under
 * a root view and assigns it to the activity, then routes clicks on four views to target.onClick
 * through debouncing listeners. unbind reverses this by nulling the fields, removing the listeners
 * and dropping the held views; it can run once only.
 */
package com.velnofen.stls.mvvm.my_tour.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTourActivity_ViewBinding implements Unbinder {
  private MyTourActivity target;

  private View viewLlLeft;

  private View viewLlRight;

  private View viewTvAll;

  private View viewTvDelete;

  public MyTourActivity_ViewBinding(MyTourActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyTourActivity_ViewBinding(final MyTourActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type, naming the
    // quoted field in the message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.left_line = Utils.findRequiredView(source, R.id.left_line, "field 'left_line'");
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.right_line = Utils.findRequiredView(source, R.id.right_line, "field 'right_line'");
    // tv_all is both a field and a click target, so it is found once as a View and then cast, and
    // both uses share that one view.
    viewTvAll = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(viewTvAll, R.id.tv_all, "field 'tv_all'", TextView.class);
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap calls onClick once.
    viewTvAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // ll_left has no field; the view is kept only so unbind can remove its listener.
    viewLlLeft = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    viewLlLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewLlRight = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    viewLlRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvDelete = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyTourActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.et_search = null;
    target.tv_search_hint = null;
    target.iv_search = null;
    target.recyclerView = null;
    target.tv_left = null;
    target.left_line = null;
    target.tv_right = null;
    target.right_line = null;
    target.tv_all = null;
    target.rl_bottom = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it after unbinding.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
