package com.velnofen.stls.mvvm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnofen.stls.R;
import com.velnofen.stls.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** What the lists area's tests share: starting screens, reading and tapping list rows, started screens. */
public abstract class ListsTestCase extends AppTestCase {

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** Starts a tabbed list screen and waits for its first page (rows or the empty row) or an error toast. */
    protected static <T extends FragmentActivity> T openList(Class<T> type) {
        ShadowToast.reset();
        T a = start(type);
        waitFor(() -> pageList(a).getAdapter().getItemCount() > 0 || ShadowToast.getLatestToast() != null);
        return a;
    }

    /** A view of the tab's fragment now shown by the pager. */
    protected static <V extends View> V pageView(FragmentActivity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return f.getView().findViewById(id);
    }

    protected static RecyclerView pageList(FragmentActivity activity) {
        return laidOut(pageView(activity, R.id.rv));
    }

    /** A tap on a view (ButterKnife drops a second tap in the same frame, so the frame ends first). */
    protected static void tap(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Rows of data shown (the "暂无数据" row counts as none). */
    protected static int rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = laidOut(rv).getAdapter();
        return a.getItemCount() == 1 && a.getItemViewType(0) != 0 ? 0 : a.getItemCount();
    }

    protected static Intent next() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void clickText(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The user pulls the list down: the spinner turns and the refresh listener runs. */
    protected static SmartRefreshLayout pull(RecyclerView rv) throws ReflectiveOperationException {
        SmartRefreshLayout layout = (SmartRefreshLayout) rv.getParent();
        pull(layout);
        return layout;
    }

    /** The user drags on at the end of the list. */
    protected static void dragPastEnd(RecyclerView rv) {
        ((SmartRefreshLayout) rv.getParent()).onNestedScroll(rv, 0, 0, 0, 40, ViewCompat.TYPE_TOUCH, new int[2]);
    }

    /** A tab's delete: tv_delete, then the confirm dialog's 确定. */
    protected static void deleteChecked(FragmentActivity a) {
        tap(pageView(a, R.id.tv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The screen rebuilt as after a rotation: its second tab lists only its own type (one row) and edit reaches it. */
    protected static <T extends FragmentActivity> T assertRecreatedTabKeepsItsTypeAndEdit(Class<T> type) {
        T a = Robolectric.buildActivity(type).setup().recreate().get();
        selectTab(a, 1);
        waitFor(() -> rows(pageList(a)) > 0);
        assertEquals(1, rows(pageList(a)));
        clickText(a, "编辑");
        assertEquals(View.VISIBLE, pageView(a, R.id.rl_bottom).getVisibility());
        return a;
    }

    protected static void selectTab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
    }
}
