/*
 * Tests MyCollectActivity's tabbed list of collected items through the ListsTestCase helpers,
 * which open the screen, reach the current page's list and rows, switch tabs, enter edit mode,
 * delete checked rows, pull to refresh and load more. Server state persists across activity opens
 * within a test, so opening a fresh activity confirms what the backend now holds. For user
 * 13800000001 the first page lists 3 items, one of them the tour that tab 1 lists alone; the first
 * test deletes that tour from tab 1 and then expects 2 rows on a fresh open.
 */
package com.velnofen.stls.mvvm.my_collect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.my_collect.view.MyCollectActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest extends ListsTestCase {

    private static String title(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void tourTabOpensTourAndDeletesCheckedRow() {
        login("13800000001");
        MyCollectActivity a = openList(MyCollectActivity.class);
        RecyclerView all = pageList(a);
        assertEquals(3, rows(all));
        assertEquals("乐山大佛门票", title(all, 1));
        // The delta of 0 requires the grade to be exactly 5.
        assertEquals(5f, ((RatingBar) row(all, 1).findViewById(R.id.rb_grade)).getRating(), 0);

        selectTab(a, 1);
        waitFor(() -> rows(pageList(a)) == 1);
        RecyclerView tours = pageList(a);
        assertEquals("金顶云海", title(tours, 0));
        row(tours, 0).performClick();
        // The tour's id 102 travels to the video page as an intent extra.
        Intent started = next();
        assertEquals(TourVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("id", 0));

        clickText(a, "编辑");
        assertEquals(View.VISIBLE, pageView(a, R.id.rl_bottom).getVisibility());
        // In edit mode a row click toggles its check instead of starting a page, so next() returns
        // null.
        row(tours, 0).performClick();
        assertEquals(null, next());
        deleteChecked(a);
        waitFor(() -> rows(pageList(a)) == 0);
        assertEquals("删除成功！", toast());
        assertEquals(2, rows(pageList(openList(MyCollectActivity.class))));
    }

    @Test
    public void ratingChangeStaysOnRebind() {
        login("13800000001");
        RecyclerView rv = pageList(openList(MyCollectActivity.class));
        ((RatingBar) row(rv, 2).findViewById(R.id.rb_grade)).setRating(3);
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(3f, ((RatingBar) row(rv, 2).findViewById(R.id.rb_grade)).getRating(), 0);
    }

    @Test
    public void aRecycledRowKeepsThePreviousItemsGrade() {
        login("13800000001");
        RecyclerView rv = pageList(openList(MyCollectActivity.class));
        assertEquals(0f, ((RatingBar) row(rv, 2).findViewById(R.id.rb_grade)).getRating(), 0);
        // the row of item 2 is bound to item 1 (grade 5), as the list does when it reuses a row
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(2), 1);
        // After a full rebind, each row shows its own item's grade: position 2 is back to 0 and
        // position 1 still shows 5.
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(0f, ((RatingBar) row(rv, 2).findViewById(R.id.rb_grade)).getRating(), 0);
        assertEquals(5f, ((RatingBar) row(rv, 1).findViewById(R.id.rb_grade)).getRating(), 0);
    }

    @Test
    public void tabsKeepTheirTypeAndEditAfterRecreation() {
        login("13800000001");
        // The helper recreates the activity on the tour tab and checks that the tab's type and
        // edit mode survive; it returns the new activity.
        MyCollectActivity a = assertRecreatedTabKeepsItsTypeAndEdit(MyCollectActivity.class);
        assertEquals("金顶云海", title(pageList(a), 0));
    }

    @Test
    public void selectAllDeletesEveryRow() {
        login("13800000001");
        MyCollectActivity a = openList(MyCollectActivity.class);
        clickText(a, "编辑");
        tap(pageView(a, R.id.tv_all));
        deleteChecked(a);
        waitFor(() -> rows(pageList(a)) == 0);
        // A fresh open shows that every collection was deleted on the server, not only hidden.
        assertEquals(0, rows(pageList(openList(MyCollectActivity.class))));
    }

    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        String token = login("13800000001");
        // Each pair is a bizType and a bizId. These eight, added to the default 3, make 11 items,
        // one more than the first page of 10.
        int[][] more = {{1, 101}, {1, 103}, {1, 104}, {2, 201}, {2, 202}, {2, 203}, {2, 204}, {6, 21}};
        for (int[] m : more) {
            post(Constant.ADD_COLLECT, "{\"token\":\"" + token + "\",\"bizType\":" + m[0] + ",\"bizId\":" + m[1] + "}");
        }
        MyCollectActivity a = openList(MyCollectActivity.class);
        RecyclerView rv = pageList(a);
        assertEquals(10, rows(rv));
        clickText(a, "编辑");
        // Dragging past the end loads the 11th item, and because edit mode is on, that new row
        // shows its checkbox too.
        dragPastEnd(rv);
        waitFor(() -> rows(rv) == 11);
        assertEquals(View.VISIBLE, row(rv, 10).findViewById(R.id.checkbox).getVisibility());

        // After the last-added item is cancelled, a pull-to-refresh replaces the list with the
        // server's 10 rows instead of appending to it.
        post(Constant.CANCEL_COLLECT, "{\"token\":\"" + token + "\",\"bizType\":6,\"bizId\":21}");
        SmartRefreshLayout layout = pull(rv);
        waitFor(() -> !layout.isRefreshing());
        assertEquals(10, rows(rv));
    }

    @Test
    public void failedRefreshStopsSpinner() throws Exception {
        MyCollectActivity a = openList(MyCollectActivity.class);
        // With no user logged in, the load fails with this toast, and a later refresh must still
        // stop its spinner.
        assertEquals("请先登录", toast());
        SmartRefreshLayout layout = pull(pageList(a));
        waitFor(() -> !layout.isRefreshing());
    }
}
