/*
 * Hosts the collection screen: a ViewPager with one CollectFragment per tab, each given the
 * bizType at the same index, and a title-bar button that toggles edit mode. clickMore flips
 * isWriting and tells the fragment at position, the index the tab listener last stored, to enter
 * or leave edit mode. Changing pages turns edit mode off and tells the new page. The custom tab
 * views show selection through their title's selected state and an underline, which
 * MyTabSelectedListener switches.
 */
package com.velnofen.stls.mvvm.my_collect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velnofen.plib.base.BaseActivity;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends MyBaseActivity implements BaseActivity.OnTitleBarListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /******************* 初始化TAB ****************/
    private String[] titles = {"全部", "游记", "商品", "商家", "其它"};
    /**
     * Runs parallel to titles: tab i shows titles[i] and lists bizTypes[i], so index 2 gets type
     * 4. Both arrays need the same length, and a shorter bizTypes makes initContent throw.
     */
    private int[] bizTypes = {0, 1, 4, 3, 11};

    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的收藏");
        showMoreTv(this);
        setMoreTv("编辑");
        setMoreTvTextColor(getResources().getColor(R.color.base_text));
        initContent();
    }

    private void initContent() {

        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            tabIndicators.add(titles[i]);
            CollectFragment fragment = new CollectFragment();
            // Set before the pager attaches the fragment; the fragment saves it in its state, so a
            // restored copy keeps it.
            fragment.bizType = bizTypes[i];
            tabFragments.add(fragment);
        }
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby lists are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change ends edit mode and resets the button text, whatever mode the old
                // page was in.
                isWriting=false;
                setMoreTv("编辑");
                CollectFragment fragment = (CollectFragment) tabFragments.get(position);
                fragment.onWriteOnClick(isWriting);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTab();
    }

    private void initTab() {
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = contentAdapter.getTabView(i);
            // The tab listener is added only after the tabs exist, so it does not run for the
            // first tab, which starts selected; its underline is shown here by hand.
            if (i == 0) {
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }
        tabLayout.addOnTabSelectedListener(new MyTabSelectedListener());
    }

    @Override
    public void clickMore(View view) {
        // The fragment is found by position, which only onTabSelected updates.
        isWriting = !isWriting;
        setMoreTv(isWriting ? "取消" : "编辑");
        CollectFragment fragment = (CollectFragment) tabFragments.get(position);
        fragment.onWriteOnClick(isWriting);

    }

    public boolean isWriting = false;
    /**
     * Index of the selected tab; it starts at 0 to match the first tab.
     */
    private int position = 0;

    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // An exception, such as one from a tab without the custom view, is printed and the
            // rest of the update is skipped.
            try {
                View view = tab.getCustomView();
                TextView tv_tab_title = (TextView) view.findViewById(R.id.tv_tab_title);
                tv_tab_title.setSelected(true);
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                position = tab.getPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            try {
                View view = tab.getCustomView();
                TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
                tv_tab_title.setSelected(false);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated with no parent, so the layout params on the root of tab_layout_view are not
            // applied.
            View view = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.tab_layout_view, null);
            TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
            tv_tab_title.setText(tabIndicators.get(position));
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page it holds no fragment for yet.
            return tabFragments.get(position);
        }

        /**
         * Keeps tabFragments on the fragment the pager shows, which after a recreation is the one
         * the fragment manager restored rather than the one built in initContent.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabFragments.set(position, fragment);
            return fragment;
        }


        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }
}
