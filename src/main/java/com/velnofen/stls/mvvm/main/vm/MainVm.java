/*
 * Runs the main screen's bottom navigation. Each tab is shown by one cached fragment inside
 * frameContent; the other tab fragments are hidden in the same transaction, the tab's selected
 * icon is set and the status bar switches between dark and light mode. initMenu must be called
 * first: it registers this listener, takes back fragments restored under their tags, and selects
 * home, which reaches showPage through onNavigationItemSelected. handleExit asks for a second
 * press within 2000 ms before quitting, using exitTime.
 */
package com.velnofen.stls.mvvm.main.vm;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.main.biz.IMainBiz;
import com.velnofen.stls.mvvm.nav_guide.view.GuideFragment;
import com.velnofen.stls.mvvm.nav_home.view.HomeFragment;
import com.velnofen.stls.mvvm.nav_mall.view.MallFragment;
import com.velnofen.stls.mvvm.nav_mine.view.MineFragment;
import com.velnofen.stls.mvvm.nav_tour.view.TourFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MainVm implements BottomNavigationView.OnNavigationItemSelectedListener {

    private IMainBiz iMainBiz;

    /**
     * One cached fragment per tab. Each stays null until it is found by tag in initMenu or created
     * in showPage, and showFragment hides every one that is non-null.
     */
    public HomeFragment homeFragment;
    private GuideFragment guideFragment;
    private TourFragment tourFragment;
    private MallFragment mallFragment;
    private MineFragment mineFragment;

    /**
     * Time in milliseconds of the last first press of exit. Starting at 0 puts the first press
     * outside the 2000 ms window.
     */
    private Long exitTime = 0L;

    public MainVm(IMainBiz biz) {
        this.iMainBiz = biz;
    }

    public void initMenu() {
        BottomNavigationView bottomNavigationView = iMainBiz.getBottomNavigationView();
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // After a recreation the fragment manager has restored the tabs added before, under their
        // tags; they are taken up again so that no second instance is added beside them.
        homeFragment = (HomeFragment) iMainBiz.getFm().findFragmentByTag("home");
        guideFragment = (GuideFragment) iMainBiz.getFm().findFragmentByTag("guide");
        tourFragment = (TourFragment) iMainBiz.getFm().findFragmentByTag("tour");
        mineFragment = (MineFragment) iMainBiz.getFm().findFragmentByTag("mine");
        // Selecting home runs through the listener registered above, so the listener must be set
        // before this call for the home page to appear.
        bottomNavigationView.setSelectedItemId(R.id.home);
        bottomNavigationView.setItemIconTintList(null);
    }

    /**
     * Builds one transaction for the selected item. It resets all icons, creates and adds the tab
     * fragment on first use, and lets showFragment commit, then sets the selected icon. An id
     * outside the four cases only resets the icons and does not commit the transaction.
     */
    private void showPage(MenuItem item) {
        FragmentTransaction fragmentTransaction = iMainBiz.getFm().beginTransaction();
        iMainBiz.getFm();
        resetToDefaultIcon();
        switch (item.getItemId()) {
            case R.id.home:
                // Home and guide use the dark status bar mode, and tour and mine use the light
                // one.
                QMUIStatusBarHelper.setStatusBarDarkMode(iMainBiz.getActivity());
                // The fragment is added once, into frameContent, under its tag. Later selections
                // reuse the same instance.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.frameContent, homeFragment, "home");
                }
                showFragment(fragmentTransaction, homeFragment);
                item.setIcon(R.drawable.ic_menu_home_selected);
                break;
            case R.id.guide:
                QMUIStatusBarHelper.setStatusBarDarkMode(iMainBiz.getActivity());
                if (guideFragment == null) {
                    guideFragment = new GuideFragment();
                    fragmentTransaction.add(R.id.frameContent, guideFragment, "guide");
                }
                showFragment(fragmentTransaction, guideFragment);
                item.setIcon(R.drawable.ic_menu_guide_selected);

                break;
            case R.id.mine:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.frameContent, mineFragment, "mine");
                }
                showFragment(fragmentTransaction, mineFragment);
                item.setIcon(R.drawable.ic_menu_mine_selected);
                break;
            case R.id.tour:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (tourFragment == null) {
                    tourFragment = new TourFragment();
                    fragmentTransaction.add(R.id.frameContent, tourFragment, "tour");
                }
                showFragment(fragmentTransaction, tourFragment);
                item.setIcon(R.drawable.ic_menu_tour_selected);
                break;
        }
    }

    private void resetToDefaultIcon() {
        BottomNavigationView bottomNavigationView = iMainBiz.getBottomNavigationView();
        bottomNavigationView.getMenu().findItem(R.id.home).setIcon(R.drawable.ic_menu_home_normal);
        bottomNavigationView.getMenu().findItem(R.id.guide).setIcon(R.drawable.ic_menu_guide_normal);
        bottomNavigationView.getMenu().findItem(R.id.tour).setIcon(R.drawable.ic_menu_tour_normal);
        bottomNavigationView.getMenu().findItem(R.id.mine).setIcon(R.drawable.ic_menu_mine_normal);
    }


    /**
     * Hides every existing tab fragment, the target included, then shows the target; within one
     * transaction the later show wins, so only the target stays visible. The commit happens here,
     * so callers must not commit the same transaction again.
     */
    private void showFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {

        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }

        if (guideFragment != null) {
            fragmentTransaction.hide(guideFragment);
        }

        if (tourFragment != null) {
            fragmentTransaction.hide(tourFragment);
        }

        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }

        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }


    public void exit() {
        handleExit();
    }

    public void handleExit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is 1500
        // ms later, not over 2000, so the activity finishes and the process exits. A press at
        // 12500 would show the toast again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort(iMainBiz.getActivity(), "再按一次退出程序。");
            exitTime = System.currentTimeMillis();
        } else {
            iMainBiz.getActivity().finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        showPage(menuItem);
        // Returning true lets the navigation view show the item as selected.
        return true;

    }

}
