/*
 * Robolectric tests for the my-comments list screen, using helpers inherited from ListsTestCase.
 * In those helpers, login returns a token for an account that already has comments on the server,
 * openList starts the activity, pageList, rows and row read the RecyclerView of the current tab,
 * and next returns the intent a click started. Each test logs in first. The tests check that rows
 * open the commented item, that select-all and delete empty the list on the server too, that tab
 * type and edit mode survive recreation, and that load-more appends rows while pull-to-refresh
 * reloads the first page.
 */
package com.velnofen.stls.mvvm.my_comments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.my_comments.view.MyCommentsActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest extends ListsTestCase {

    @Test
    public void rowsOpenWhatWasCommentedAndSelectAllDeletes() {
        login("13800000001");
        MyCommentsActivity a = openList(MyCommentsActivity.class);
        RecyclerView rv = pageList(a);
        // The account starts with two comments: row 1 is on a tour picture and row 0 on a goods
        // item, as the clicks below show.
        assertEquals(2, rows(rv));
        // Spaces are removed before comparing, so only the parentheses and the digit are checked.
        assertEquals("(1)", ((TextView) row(rv, 1).findViewById(R.id.tv_zan_num)).getText().toString().replace(" ", ""));
        row(rv, 1).performClick();
        Intent tour = next();
        assertEquals(TourPictureActivity.class.getName(), tour.getComponent().getClassName());
        // The tour picture to open is passed as the int extra id.
        assertEquals(101, tour.getIntExtra("id", 0));
        row(rv, 0).performClick();
        // A goods comment opens a web page whose url carries the commodity id as a query
        // parameter.
        assertEquals(Constant.WEB_GOODS_DETAIL + "/?commodityId=402", next().getStringExtra("url"));

        // Select-all and delete are used only after switching to edit mode.
        clickText(a, "编辑");
        tap(pageView(a, R.id.tv_all));
        deleteChecked(a);
        // The delete finishes asynchronously, so wait for the list to empty before reading the
        // toast.
        waitFor(() -> rows(pageList(a)) == 0);
        assertEquals("删除成功！", toast());
        // A new activity reloads from the server, which shows the delete was not only local.
        assertEquals(0, rows(pageList(openList(MyCommentsActivity.class))));
    }

    @Test
    public void tabsKeepTheirTypeAndEditAfterRecreation() {
        login("13800000001");
        assertRecreatedTabKeepsItsTypeAndEdit(MyCommentsActivity.class);
    }

    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        String token = login("13800000001");
        // Nine more comments on top of the two existing ones make 11, one more than the page of 10
        // asserted below.
        for (int i = 0; i < 9; i++) {
            post(Constant.ADD_COMMENT, "{\"token\":\"" + token + "\",\"bizType\":1,\"bizId\":102,\"content\":\"c" + i + "\"}");
        }
        MyCommentsActivity a = openList(MyCommentsActivity.class);
        RecyclerView rv = pageList(a);
        assertEquals(10, rows(rv));
        clickText(a, "编辑");
        // Dragging past the end loads the next page, which adds the eleventh row.
        dragPastEnd(rv);
        waitFor(() -> rows(rv) == 11);
        rv.scrollToPosition(10);
        // A row appended by load-more must follow the edit mode that was switched on before it
        // loaded.
        assertEquals(View.VISIBLE, row(rv, 10).findViewById(R.id.checkbox).getVisibility());
        // One more comment is added before the refresh. The list then shows a single page of 10
        // instead of growing to 12, so the refresh replaces the rows.
        post(Constant.ADD_COMMENT, "{\"token\":\"" + token + "\",\"bizType\":1,\"bizId\":102,\"content\":\"new\"}");
        SmartRefreshLayout layout = pull(rv);
        waitFor(() -> !layout.isRefreshing());
        assertEquals(10, rows(rv));
    }
}
