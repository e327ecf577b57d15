/*
 * Feeds a ViewPager with a fixed list of fragments and tab titles that the caller supplies.
 * Positions index both lists together, and getCount follows the titles. getTabView builds a custom
 * tab view that shows the same title as getPageTitle.
 */
package com.velnofen.stls.mvvm.my_praise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velnofen.stls.R;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private Context context;

    public ContentPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<String> tabIndicators, List<Fragment> tabFragments) {
        super(fm, behavior);
        this.context = context;
        this.tabIndicators = tabIndicators;
        this.tabFragments = tabFragments;
    }

    // 用它来设置TabLayout的tab上的文字
    public View getTabView(int position) {
        // The view is inflated without a parent, so whoever places it must attach it; each call
        // returns a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_view, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        tabTitle.setText(tabIndicators.get(position));
        return view;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment at this position. instantiateItem below may later swap
        // that entry for a fragment the fragment manager restored.
        return tabFragments.get(position);
    }

    /**
     * Keeps tabFragments (the activity's list) on the fragment the pager shows, which after a
     * recreation is the one the fragment manager restored rather than the one built in initContent.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tabFragments.set(position, fragment);
        return fragment;
    }


    @Override
    public int getCount() {
        // The count comes from the titles, so tabFragments needs at least as many entries.
        // Otherwise getItem and instantiateItem fail with an index error on the extra positions.
        return tabIndicators.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
