/*
 * Fills MyPraiseActivity's tabLayout and viewPager fields from its view tree and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, which holds the whole
 * activity layout. A missing or wrongly typed view throws during binding, and a second unbind
 * throws IllegalStateException.
 */
package com.velnofen.stls.mvvm.my_praise.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.stls.R;
import com.google.android.material.tabs.TabLayout;

public class MyPraiseActivity_ViewBinding implements Unbinder {
  private MyPraiseActivity target;

  public MyPraiseActivity_ViewBinding(MyPraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPraiseActivity_ViewBinding(MyPraiseActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
