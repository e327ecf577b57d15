/*
 * Robolectric tests for the my-praise list, which is split into tabs. With a logged-in account,
 * the tests check that tab 4 opens its row's VR page and deletes only the checked row. They also
 * check that tab type and edit mode survive recreation, and that load-more appends rows while
 * pull-to-refresh reloads the first page.
 */
package com.velnofen.stls.mvvm.my_praise;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.my_praise.view.MyPraiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPraiseTest extends ListsTestCase {

    @Test
    public void otherTabOpensVrAndDeletesCheckedRow() {
        login("13800000001");
        MyPraiseActivity a = openList(MyPraiseActivity.class);
        // The default tab lists both praises the account already has.
        assertEquals(2, rows(pageList(a)));
        // Tab 4 holds one praise, on the VR item with id 21.
        selectTab(a, 4);
        waitFor(() -> rows(pageList(a)) == 1);
        RecyclerView other = pageList(a);
        row(other, 0).performClick();
        assertEquals(Constant.WEB_VR_DETAIL + "/21", next().getStringExtra("url"));

        clickText(a, "编辑");
        // In edit mode a row click checks the row for deletion.
        row(other, 0).performClick();
        deleteChecked(a);
        waitFor(() -> rows(pageList(a)) == 0);
        // After reopening, the default tab is down from 2 rows to 1, so the delete reached the
        // server.
        assertEquals(1, rows(pageList(openList(MyPraiseActivity.class))));
    }

    @Test
    public void tabsKeepTheirTypeAndEditAfterRecreation() {
        login("13800000001");
        assertRecreatedTabKeepsItsTypeAndEdit(MyPraiseActivity.class);
    }

    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        String token = login("13800000001");
        // Nine new praises, each a type and id pair. With the two existing ones they give 11, one
        // past the page of 10.
        int[][] more = {{1, 102}, {1, 103}, {1, 104}, {2, 201}, {2, 202}, {2, 203}, {2, 204}, {3, 401}, {4, 402}};
        for (int[] m : more) {
            post(Constant.ADD_PRAISE, "{\"token\":\"" + token + "\",\"bizType\":" + m[0] + ",\"bizId\":" + m[1] + "}");
        }
        MyPraiseActivity a = openList(MyPraiseActivity.class);
        RecyclerView rv = pageList(a);
        assertEquals(10, rows(rv));
        clickText(a, "编辑");
        dragPastEnd(rv);
        waitFor(() -> rows(rv) == 11);
        rv.scrollToPosition(10);
        assertEquals(View.VISIBLE, row(rv, 10).findViewById(R.id.checkbox).getVisibility());
        // Cancelling one praise before the refresh leaves 10 on the server. The refreshed list
        // drops from 11 to 10, so it holds a reloaded first page.
        post(Constant.CANCEL_PRAISE, "{\"token\":\"" + token + "\",\"bizType\":6,\"bizId\":21}");
        SmartRefreshLayout layout = pull(rv);
        waitFor(() -> !layout.isRefreshing());
        assertEquals(10, rows(rv));
    }
}
