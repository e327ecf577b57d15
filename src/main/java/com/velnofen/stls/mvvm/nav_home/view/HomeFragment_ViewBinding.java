/*
 * Binds the views of a HomeFragment layout to the fragment's fields and wires up click handling.
 * The constructor looks up each view by id in the given source view and stores it on the fragment.
 * It also attaches listeners to thirteen clickable views, and all of them forward to the
 * fragment's single onClick method. The views that got a listener are also kept in private fields
 * so that unbind can detach those listeners later. unbind undoes the constructor by nulling every
 * field it set and every listener it attached, and it works only once per instance.
 */
package com.velnofen.stls.mvvm.nav_home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.plib.widget.BounceScrollView;
import com.velnofen.plib.widget.NoScrollGridView;
import com.velnofen.stls.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implementing Unbinder lets the holder release all of these bindings through one unbind call,
 * without knowing which views were bound.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each view7f... field keeps one view that had a click listener attached, because several of
   * those views are never stored on the fragment and unbind still needs them to remove the
   * listener.
   */
  private View view7f080174;

  private View view7f08019c;

  private View view7f08019b;

  private View view7f080199;

  private View view7f08031a;

  private View view7f080311;

  private View view7f08030b;

  private View view7f080310;

  private View view7f08030d;

  private View view7f080312;

  private View view7f08030f;

  private View view7f08030e;

  private View view7f08030c;

  /**
   * Every lookup is required: if an id is missing from source or the view is of the wrong class,
   * ButterKnife's Utils throws an IllegalStateException that quotes the description string, so the
   * layout must contain all of these ids; target is final because the anonymous listeners capture
   * it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that gets a listener, and each block copies it
    // into its own view7f... field before the next lookup overwrites it.
    View view;
    target.fakeView = Utils.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", Banner.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.bounceScrollView = Utils.findRequiredViewAsType(source, R.id.bounceScrollView, "field 'bounceScrollView'", BounceScrollView.class);
    target.navGridView = Utils.findRequiredViewAsType(source, R.id.gv_nav, "field 'navGridView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommendRv, "field 'recommendRv'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    // A view bound both to a field and to onClick is looked up once as a plain View and then cast,
    // so the field, the stored reference and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'messageIv' and method 'onClick'");
    target.messageIv = Utils.castView(view, R.id.iv_message, "field 'messageIv'", ImageView.class);
    view7f080174 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs; every
    // listener passes the clicked view through, and that view is the only thing onClick gets to
    // tell the thirteen controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.gv_hot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gv_hot'", NoScrollGridView.class);
    target.banner_vr = Utils.findRequiredViewAsType(source, R.id.banner_vr, "field 'banner_vr'", Banner.class);
    target.banner_video = Utils.findRequiredViewAsType(source, R.id.banner_video, "field 'banner_video'", Banner.class);
    target.banner_5g = Utils.findRequiredViewAsType(source, R.id.banner_5g, "field 'banner_5g'", Banner.class);
    target.ll_slider = Utils.findRequiredViewAsType(source, R.id.ll_slider, "field 'll_slider'", LinearLayout.class);
    target.iv_slider = Utils.findRequiredViewAsType(source, R.id.iv_slider, "field 'iv_slider'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_admin, "field 'll_admin' and method 'onClick'");
    target.ll_admin = Utils.castView(view, R.id.ll_admin, "field 'll_admin'", RelativeLayout.class);
    view7f08019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_admin = Utils.findRequiredViewAsType(source, R.id.iv_admin, "field 'iv_admin'", ImageView.class);
    target.tv_admin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tv_admin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner_jingqu = Utils.findRequiredViewAsType(source, R.id.banner_jingqu, "field 'banner_jingqu'", Banner.class);
    target.zixunRv = Utils.findRequiredViewAsType(source, R.id.zixunRv, "field 'zixunRv'", RecyclerView.class);
    target.banner_luxian = Utils.findRequiredViewAsType(source, R.id.banner_luxian, "field 'banner_luxian'", Banner.class);
    view = Utils.findRequiredView(source, R.id.live_iv, "field 'live_iv' and method 'onClick'");
    target.live_iv = Utils.castView(view, R.id.live_iv, "field 'live_iv'", ImageView.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.live_tv = Utils.findRequiredViewAsType(source, R.id.live_tv, "field 'live_tv'", TextView.class);
    target.banner_xczx = Utils.findRequiredViewAsType(source, R.id.banner_xczx, "field 'banner_xczx'", Banner.class);
    // From here on, search and the more-links are bound only for their click and nothing is set on
    // target, so the private field is the only reference this object keeps for unbinding them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_vr, "method 'onClick'");
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_5g, "method 'onClick'");
    view7f08030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_video, "method 'onClick'");
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_jingqu, "method 'onClick'");
    view7f08030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_zixun, "method 'onClick'");
    view7f080312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_luxian, "method 'onClick'");
    view7f08030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_live, "method 'onClick'");
    view7f08030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_jingdian, "method 'onClick'");
    view7f08030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are exactly the 29 fields the constructor assigned; a view added to the constructor
    // needs a matching line here, or the fragment keeps a reference to it after unbind.
    target.fakeView = null;
    target.top_banner = null;
    target.titleBar = null;
    target.bounceScrollView = null;
    target.navGridView = null;
    target.banner = null;
    target.recommendRv = null;
    target.tvAddress = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.messageIv = null;
    target.refresh_layout = null;
    target.gv_hot = null;
    target.banner_vr = null;
    target.banner_video = null;
    target.banner_5g = null;
    target.ll_slider = null;
    target.iv_slider = null;
    target.ll_admin = null;
    target.iv_admin = null;
    target.tv_admin = null;
    target.ll_address = null;
    target.banner_jingqu = null;
    target.zixunRv = null;
    target.banner_luxian = null;
    target.live_iv = null;
    target.live_tv = null;
    target.banner_xczx = null;

    // Removing the listeners matters because each anonymous listener captures the fragment through
    // target; if they stayed in place, a surviving view could still reach the fragment and call
    // onClick after unbind.
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f08019c.setOnClickListener(null);
    view7f08019c = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f08030d.setOnClickListener(null);
    view7f08030d = null;
    view7f080312.setOnClickListener(null);
    view7f080312 = null;
    view7f08030f.setOnClickListener(null);
    view7f08030f = null;
    view7f08030e.setOnClickListener(null);
    view7f08030e = null;
    view7f08030c.setOnClickListener(null);
    view7f08030c = null;
  }
}
