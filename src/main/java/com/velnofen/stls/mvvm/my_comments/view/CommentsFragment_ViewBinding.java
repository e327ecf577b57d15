/*
 * Connects CommentsFragment to its inflated layout by looking up the required views by id,
 * assigning them to its fields, and routing taps on tv_all and tv_delete to its onClick. unbind
 * undoes all of that, and it may run only once.
 */
package com.velnofen.stls.mvvm.my_comments.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  /**
   * Kept so unbind can detach the click listener after the field itself is cleared.
   */
  private View tvAllClickView;

  private View tvDeleteClickView;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once, naming the field, if the layout lacks the id or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    View view;
    // tv_all is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllClickView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_delete only has a click handler, so the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind is an error, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rl_bottom = null;
    target.tv_all = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvAllClickView.setOnClickListener(null);
    tvAllClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
  }
}
