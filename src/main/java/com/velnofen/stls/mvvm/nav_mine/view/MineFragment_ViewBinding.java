/*
 * Connects MineFragment to its layout. The constructor looks up each view by id, assigns it to the
 * fragment's field, and attaches click listeners that forward to MineFragment.onClick; unbind
 * later clears all of it. Each clickable view is also kept in a field of its own so unbind can
 * remove its listener. The constructor needs the fragment's inflated root, and unbind may run only
 * once.
 */
package com.velnofen.stls.mvvm.nav_mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View nicknameTvView;
  private View loginTvView;
  private View infoTvView;
  private View messageIvView;
  private View setIvView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field, when the id is missing from
    // the layout, so every listed view must exist.
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.orderRv, "field 'orderRv'", RecyclerView.class);
    target.menuRv = Utils.findRequiredViewAsType(source, R.id.menuRv, "field 'menuRv'", RecyclerView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.nicknameTv, "field 'nicknameTv' and method 'onClick'");
    target.nicknameTv = Utils.castView(view, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    nicknameTvView = view;
    // DebouncingOnClickListener ignores further clicks on any of these views until a reset posted
    // after the first click runs, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoTv, "field 'infoTv' and method 'onClick'");
    target.infoTv = Utils.castView(view, R.id.infoTv, "field 'infoTv'", TextView.class);
    infoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageIv, "field 'messageIv' and method 'onClick'");
    target.messageIv = Utils.castView(view, R.id.messageIv, "field 'messageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setIv has no field in the fragment; only its listener is wired, and setIvView keeps the view
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.setIv, "method 'onClick'");
    setIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Detaching target before clearing makes a second call fail with IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they do not keep the destroyed view hierarchy reachable.
    target.ll_mine = null;
    target.orderRv = null;
    target.menuRv = null;
    target.avatarIv = null;
    target.nicknameTv = null;
    target.phoneTv = null;
    target.loginTv = null;
    target.infoTv = null;
    target.messageIv = null;

    // Removing the listeners drops the references they hold to the fragment.
    nicknameTvView.setOnClickListener(null);
    nicknameTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    infoTvView.setOnClickListener(null);
    infoTvView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    setIvView.setOnClickListener(null);
    setIvView = null;
  }
}
