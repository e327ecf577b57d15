/*
 * Checks MainActivity's bottom navigation: the fragment each tab shows, reuse of those fragments,
 * restoring them after recreation, and back-key handling. Before each test, agreed() sets the
 * isAgree preference; open() then builds and resumes the activity and keeps it and its navigation
 * view in fields. shown() finds the one fragment currently visible inside frameContent, so the
 * tests can identify the active tab by fragment type and by identity.
 */
package com.velnofen.stls.mvvm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.nav_guide.view.GuideFragment;
import com.velnofen.stls.mvvm.nav_home.view.HomeFragment;
import com.velnofen.stls.mvvm.nav_mine.view.MineFragment;
import com.velnofen.stls.mvvm.nav_tour.view.TourFragment;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    private MainActivity main;
    private BottomNavigationView nav;

    @Before
    public void agreed() {
        SPUtils.getInstance().put("isAgree", true);
    }

    private void open() {
        // setup() runs the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = main.getBottomNavigationView();
    }

    private Fragment shown() {
        Fragment visible = null;
        for (Fragment f : main.getFm().getFragments()) {
            // Only fragments placed in frameContent count as tab pages.
            if (f.getId() == R.id.frameContent && !f.isHidden()) {
                // This fails as soon as a second visible fragment turns up, so at most one tab
                // page may be shown at a time.
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void eachTabShowsItsFragmentCreatedOnce() {
        open();
        assertEquals(R.id.home, nav.getSelectedItemId());
        Fragment home = shown();
        assertTrue(home instanceof HomeFragment);
        // These are parallel arrays: the tab at ids[i] must show a fragment of types[i].
        int[] ids = {R.id.guide, R.id.tour, R.id.mine};
        Class<?>[] types = {GuideFragment.class, TourFragment.class, MineFragment.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Idling runs posted work before the tab's state is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(ids[i], nav.getSelectedItemId());
            assertTrue(types[i].isInstance(shown()));
            // While any other tab is selected, the home item keeps its normal icon.
            assertEquals(R.drawable.ic_menu_home_normal, shadowOf(nav.getMenu().findItem(R.id.home).getIcon()).getCreatedFromResId());
        }
        main.findViewById(R.id.home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returning to home shows the same instance, not a new fragment.
        assertSame(home, shown());
        // There are four content fragments in all, one per tab, so each tab was created once.
        assertEquals(4, main.getFm().getFragments().stream().filter(f -> f.getId() == R.id.frameContent).count());
        assertEquals(R.drawable.ic_menu_home_selected, shadowOf(nav.getMenu().findItem(R.id.home).getIcon()).getCreatedFromResId());
    }

    @Test
    public void recreatedMainTakesUpItsRestoredTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate() tears down the activity and restores it from saved state, which returns a new
        // activity instance.
        main = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
        // Only the restored Home and Mine fragments exist, and Home is the one shown.
        assertEquals(2, main.getFm().getFragments().stream().filter(f -> f.getId() == R.id.frameContent).count());
    }

    @Test
    public void firstBackPressToastsAndStays() {
        open();
        // Both the down and up events are sent. The first press only shows the toast and leaves
        // the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序。", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
