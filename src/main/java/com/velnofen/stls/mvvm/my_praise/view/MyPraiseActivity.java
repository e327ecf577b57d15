/*
 * Hosts the liked-items screen: a tab strip over a pager with one PraiseFragment per category, and
 * a title-bar button that toggles edit mode. initContent builds each fragment with its bizType and
 * hands the list to the pager adapter. initTab gives each tab a custom view from the same adapter.
 * The public isWriting flag is the shared edit state: the title button flips it and sends it to
 * the current fragment, and a page change resets it. The fragments' view model reads the flag to
 * decide whether a tap checks a row or opens it.
 */
package com.velnofen.stls.mvvm.my_praise.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velnofen.plib.base.BaseActivity;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.my_praise.adapter.ContentPagerAdapter;
import com.velnofen.stls.mvvm.my_praise.fragment.PraiseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPraiseActivity extends MyBaseActivity implements BaseActivity.OnTitleBarListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parallel to bizTypes. initContent loops over titles.length and reads bizTypes at the same
     * index, so index i gives both the tab label and the category of fragment i.
     */
    private String[] titles = new String[]{"全部","游记","商品","商家","其它"};
    private int[] bizTypes = new int[]{0,1,4,3,11};//0全部，1游记，4商品，3商家，11其它
    private ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;

    public boolean isWriting = false;
    /**
     * Index of the selected tab, kept up to date by MyTabSelectedListener; it starts at 0 to match
     * the pager's first page.
     */
    private int position = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_praise;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title reads "My likes", and the right-hand text button starts as "Edit".
        setTitle("我的点赞");
        showMoreTv(this);
        setMoreTv("编辑");
        setMoreTvTextColor(this.getResources().getColor(R.color.base_text));

        initContent();
    }

    @Override
    public void clickMore(View v) {
        // Each tap flips edit mode and switches the label between "Cancel" and "Edit". Only the
        // fragment at position gets the new state.
        isWriting = !isWriting;
        setMoreTv(isWriting ? "取消" : "编辑");
        ((PraiseFragment)tabFragments.get(position)).onWriteOnClick(isWriting);
    }

    public void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();

        for (int i = 0; i < titles.length;i++){
            tabIndicators.add(titles[i]);

            PraiseFragment praiseFragment = new PraiseFragment();
            // bizType is set on the new instance before it is attached; PraiseFragment keeps it
            // across recreation through its saved state.
            praiseFragment.bizType = bizTypes[i];
            tabFragments.add(praiseFragment);
        }

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, this, tabIndicators, tabFragments);
        viewPager.setAdapter(contentAdapter);
        // Keeps up to two pages on each side of the current one alive, so with five tabs, nearby
        // pages keep their loaded lists when swiped back to.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages always leaves edit mode and tells the newly shown fragment, so
                // the new page starts with its bottom bar hidden and the button reads "Edit".
                isWriting = false;
                setMoreTv("编辑");
                ((PraiseFragment)tabFragments.get(position)).onWriteOnClick(isWriting);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab();
    }

    private void initTab() {
        // Creates one tab per pager page; the loop then gives each tab the adapter's custom view
        // for that index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = contentAdapter.getTabView(i);
            // The first tab starts selected, so its underline is shown by hand here; the selection
            // listener added afterwards handles every later change.
            if (i == 0) {
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }

        tabLayout.addOnTabSelectedListener(new MyTabSelectedListener());
    }

    /**
     * Selection changes drive each custom tab view's title selected state and underline, and
     * record position for clickMore. Any exception, such as a tab without a custom view, is
     * printed and the event is ignored.
     */
    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                View view = tab.getCustomView();
                ((TextView)view.findViewById(R.id.tv_tab_title)).setSelected(true);
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                position = tab.getPosition();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            try {
                View view = tab.getCustomView();
                ((TextView)view.findViewById(R.id.tv_tab_title)).setSelected(false);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
