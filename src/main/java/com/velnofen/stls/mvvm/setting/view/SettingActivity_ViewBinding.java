/*
 * Links SettingActivity to its layout and clicks. The constructor finds each required view under
 * the given root and assigns the four views the activity keeps as fields. It also sets a
 * debouncing listener on nine views that forwards each click to SettingActivity.onClick. Each
 * listened view is kept here so that unbind can detach it. unbind drops the target, nulls the
 * activity's fields, then removes and forgets every listener, so it can succeed only once.
 */
package com.velnofen.stls.mvvm.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can detach their click listeners; five of these views have no field on the
   * activity.
   */
  private View versionTvClick;
  private View btnLogoutClick;
  private View rlAccountClick;
  private View rlDeleteAccountClick;
  private View rlServiceClick;
  private View rlAboutClick;
  private View clearCacheRlClick;
  private View rlPolicyClick;
  private View rlInstructionsClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for every lookup; each found view is saved to its own field before the variable is
    // overwritten.
    View view;
    // Throws if the layout lacks this id; the description names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.versionTv, "field 'versionTv' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned to the typed field.
    target.versionTv = Utils.castView(view, R.id.versionTv, "field 'versionTv'", TextView.class);
    versionTvClick = view;
    // The debouncing listener ignores taps that come too soon after one it has just passed on.
    // doClick hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
    btnLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rl_account' and method 'onClick'");
    target.rl_account = Utils.castView(view, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    rlAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'rl_delete_account' and method 'onClick'");
    target.rl_delete_account = Utils.castView(view, R.id.rl_delete_account, "field 'rl_delete_account'", RelativeLayout.class);
    rlDeleteAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row and the ones after it have no field on the activity, so only the listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    rlServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCacheRl, "method 'onClick'");
    clearCacheRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onClick'");
    rlPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructions, "method 'onClick'");
    rlInstructionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields assigned in the constructor are nulled; the other views were never
    // stored on the activity.
    target.versionTv = null;
    target.btn_logout = null;
    target.rl_account = null;
    target.rl_delete_account = null;

    // The anonymous listeners capture target. Removing each one ends that hold, and the view
    // reference is dropped after it.
    versionTvClick.setOnClickListener(null);
    versionTvClick = null;
    btnLogoutClick.setOnClickListener(null);
    btnLogoutClick = null;
    rlAccountClick.setOnClickListener(null);
    rlAccountClick = null;
    rlDeleteAccountClick.setOnClickListener(null);
    rlDeleteAccountClick = null;
    rlServiceClick.setOnClickListener(null);
    rlServiceClick = null;
    rlAboutClick.setOnClickListener(null);
    rlAboutClick = null;
    clearCacheRlClick.setOnClickListener(null);
    clearCacheRlClick = null;
    rlPolicyClick.setOnClickListener(null);
    rlPolicyClick = null;
    rlInstructionsClick.setOnClickListener(null);
    rlInstructionsClick = null;
  }
}
