/*
 * ButterKnife binding for TalkOnlineActivity: it looks up both RecyclerViews in a root view and
 * assigns them to the activity's fields, and unbind clears them.
 */
package com.velnofen.stls.mvvm.talk_online.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;

public class TalkOnlineActivity_ViewBinding implements Unbinder {
  private TalkOnlineActivity target;

  public TalkOnlineActivity_ViewBinding(TalkOnlineActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TalkOnlineActivity_ViewBinding(TalkOnlineActivity target, View source) {
    this.target = target;

    target.rv_talk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rv_talk'", RecyclerView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TalkOnlineActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_talk = null;
    target.rv_tag = null;
  }
}
