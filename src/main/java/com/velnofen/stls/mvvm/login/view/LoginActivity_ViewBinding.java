/*
 * Connects LoginActivity to its layout: it fills the eleven view fields from the source view and
 * sends clicks on the eleven views named in onClick's annotation to target.onClick. Every click
 * listener is a DebouncingOnClickListener. unbind reverses this by clearing the activity's fields,
 * removing each listener and dropping the references. The constructor must run after the layout is
 * set, and unbind may be called only once.
 */
package com.velnofen.stls.mvvm.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * target stays non-null until unbind, and unbind uses it to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each view that gets a listener is kept in a field so that unbind can remove that listener.
   */
  private View view2131230982;

  private View view2131230923;

  private View view2131231578;

  private View view2131231292;

  private View view2131231156;

  private View view2131231157;

  private View view2131231143;

  private View view2131230896;

  private View view2131231085;

  private View view2131231086;

  private View view2131230813;

  /**
   * For an activity, the window's decor view is the root searched for every id.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, and the
   * description string names the field or method in that message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.fakeView = Utils.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // codeTv is both a field and a click target, so it is found once, cast to TextView and stored
    // in both places.
    view = Utils.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.codeTv, "field 'codeTv'", TextView.class);
    view2131230923 = view;
    // The debouncing listener ignores a click that follows another click before the next frame.
    // For example, a fast double tap on loginBtn calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", EditText.class);
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    target.phoneLL = Utils.findRequiredViewAsType(source, R.id.phoneLL, "field 'phoneLL'", LinearLayout.class);
    target.accountLL = Utils.findRequiredViewAsType(source, R.id.accountLL, "field 'accountLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.changeTv, "field 'changeTv' and method 'onClick'");
    target.changeTv = Utils.castView(view, R.id.changeTv, "field 'changeTv'", TextView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClick'");
    target.agreeBtn = Utils.castView(view, R.id.agreeBtn, "field 'agreeBtn'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // escIv is bound only for its click, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.escIv, "method 'onClick'");
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLoginTv, "method 'onClick'");
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLoginTv, "method 'onClick'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginSelfBtn, "method 'onClick'");
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_tip is the row whose click opens ServiceInfoActivity.
    view = Utils.findRequiredView(source, R.id.ll_tip, "method 'onClick'");
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close_account clears the account input when clicked.
    view = Utils.findRequiredView(source, R.id.iv_close_account, "method 'onClick'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeView = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.codeTv = null;
    target.accountEt = null;
    target.psdEt = null;
    target.phoneLL = null;
    target.accountLL = null;
    target.changeTv = null;
    target.tip_tv = null;
    target.agreeBtn = null;

    // Each listener is detached before its field is cleared, so no view keeps a reference to the
    // activity.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
