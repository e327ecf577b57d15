/*
 * Connects the activity's view fields and click handling to the views under a source view, and
 * undoes that in unbind. The constructor looks up each id with a required-view call that fails
 * when the id is absent or the view has the wrong type. Six views get a debounced listener that
 * forwards to the activity's onClick, and each of them is also kept in a field. unbind uses the
 * target field to refuse a second call, clears the view fields, then detaches every listener it
 * added.
 */
package com.velnofen.stls.mvvm.tour_picture.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TourPictureActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is also how a repeated unbind is detected.
   */
  private TourPictureActivity target;

  /**
   * These six fields are kept only so unbind can remove the listeners set on them.
   */
  private View zanNumClickView;
  private View starNumClickView;
  private View commentNumClickView;
  private View backClickView;
  private View moreClickView;
  private View writeClickView;

  public TourPictureActivity_ViewBinding(TourPictureActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public TourPictureActivity_ViewBinding(final TourPictureActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, because those views need the plain View for the listener
    // as well as the cast field.
    View view;
    target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'commentRv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_zan_num, "field 'tv_zan_num' and method 'onClick'");
    target.tv_zan_num = Utils.castView(view, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    zanNumClickView = view;
    // The debounced listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star_num, "field 'tv_star_num' and method 'onClick'");
    target.tv_star_num = Utils.castView(view, R.id.tv_star_num, "field 'tv_star_num'", TextView.class);
    starNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num' and method 'onClick'");
    target.tv_comment_num = Utils.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    commentNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comment_person_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_person_num, "field 'tv_comment_person_num'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Back, more and write have no field in the activity, so only the listener is attached and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write, "method 'onClick'");
    writeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TourPictureActivity target = this.target;
    // Refuses to unbind twice, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even if a later step throws, another
    // call is still rejected.
    this.target = null;

    // After these assignments the activity's getters return null, and anything that reads them
    // through ITourPicture gets no view.
    target.civ_avatar = null;
    target.tv_name = null;
    target.banner = null;
    target.commentRv = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_zan_num = null;
    target.tv_star_num = null;
    target.tv_comment_num = null;
    target.tv_comment_person_num = null;
    target.refreshLayout = null;

    // Each listener is detached before its field is dropped, so these views stop calling into the
    // activity's onClick.
    zanNumClickView.setOnClickListener(null);
    zanNumClickView = null;
    starNumClickView.setOnClickListener(null);
    starNumClickView = null;
    commentNumClickView.setOnClickListener(null);
    commentNumClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    writeClickView.setOnClickListener(null);
    writeClickView = null;
  }
}
