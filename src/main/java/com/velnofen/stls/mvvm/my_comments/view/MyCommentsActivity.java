/*
 * Hosts the comment tabs: one CommentsFragment per title, each given the business type at the same
 * index, inside a ViewPager linked to a TabLayout with custom tab views. The title bar's more
 * button toggles edit mode and tells the fragment of the selected tab, which position tracks
 * through the tab listener. Changing page leaves edit mode on the newly shown fragment.
 */
package com.velnofen.stls.mvvm.my_comments.view;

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

public class MyCommentsActivity extends MyBaseActivity implements BaseActivity.OnTitleBarListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;

    /**
     * titles and bizTypes are parallel arrays: tab i shows titles[i] and filters by bizTypes[i],
     * so the first tab uses type 0.
     */
    private String[] titles = new String[]{"全部", "游记", "商品", "商家", "其它"};
    private int[] bizTypes = new int[]{0, 1, 4, 3, 11};

    /**
     * Edit-mode flag for the title bar button, shared by every tab.
     */
    public boolean isWriting = false;
    private int position = 0;//点击编辑所对应的子节点

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的评论");
        showMoreTv(this);
        setMoreTv("编辑");
        setMoreTvTextColor(getResources().getColor(R.color.base_text));
        initContent();
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Each fragment gets its business type before the pager attaches it.
        for (int i = 0; i < titles.length; i++) {
            tabIndicators.add(titles[i]);
            CommentsFragment commentsFragment = new CommentsFragment();
            commentsFragment.bizType = bizTypes[i];
            tabFragments.add(commentsFragment);
        }
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change always leaves edit mode, resets the button text and hides the new
                // page's checkboxes.
                isWriting = false;
                setMoreTv("编辑");
                ((CommentsFragment) tabFragments.get(position)).onWriteOnClick(isWriting);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab();
    }

    private void initTab() {
        // setupWithViewPager builds the tabs from getPageTitle. Their views are then replaced with
        // the custom layout, and the first tab shows its underline by hand, because no selection
        // callback marks it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = contentAdapter.getTabView(i);
            if (i == 0) {
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }
        tabLayout.addOnTabSelectedListener(new MyTabSelectedListener());
    }

    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {

        /**
         * Highlights the title and shows the underline. It also records the position so clickMore
         * reaches the fragment on screen.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab_title);
                textView.setSelected(true);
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
                TextView textView = view.findViewById(R.id.tv_tab_title);
                textView.setSelected(false);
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

        /**
         * Inflates without a parent, because the tab applies its own layout parameters when the
         * view is set as custom view.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(MyCommentsActivity.this).inflate(R.layout.tab_layout_view, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tab_title);
            tv.setText(tabIndicators.get(position));
            return v;
        }

        @Override
        public Fragment getItem(int position) {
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_comments;
    }

    @Override
    public void clickMore(View view) {
        // Toggles edit mode, swaps the button label between cancel and edit, and forwards the
        // state to the fragment on the current tab.
        isWriting = !isWriting;
        setMoreTv(isWriting ? "取消" : "编辑");
        ((CommentsFragment) tabFragments.get(position)).onWriteOnClick(isWriting);
    }
}
