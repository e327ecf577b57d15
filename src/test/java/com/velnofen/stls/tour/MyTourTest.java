/*
 * Drives the user's own tour screen, MyTourActivity, under Robolectric with a logged-in account,
 * reading its RecyclerView. Tests wait on the adapter count together with a title instead of on
 * timing. They cover the published and draft tabs and where their rows lead, keyword search,
 * loading the next page on scroll, and edit-mode selection with deletion. Tours added with publish
 * before openMine appear on the first load. The final deletion is checked against the server's own
 * MY_TOUR answer.
 */
package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.custom.SmoothCheckBox;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.my_tour.view.MyTourActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyTourTest extends TourTestCase {

    private MyTourActivity page;
    private RecyclerView list;
    private String token;

    @Before
    public void logIn() {
        // Runs before every test, so each screen opened here sees a logged-in user; the token is
        // kept to publish tours and query the server directly.
        token = login("13800000001");
    }

    private void openMine() {
        page = open(MyTourActivity.class);
        // The list is looked up once per opening, so openMine must run before listed or row use
        // it.
        list = page.findViewById(R.id.rv);
    }

    private String listed(int count, String title) {
        // Both conditions are needed, because the count alone can match while the previous tab's
        // rows are still bound: both tabs here hold one tour. laidOut gives the list its rows
        // before texts walks them.
        waitFor(() -> list.getAdapter().getItemCount() == count && texts(laidOut(list)).contains(title));
        // Returns the rows' visible texts joined by "|", so callers can test for titles or the
        // draft prefix with contains.
        return texts(list);
    }

    @Test
    public void tabsShowPublishedToursAndDraftsAndOpenThem() {
        openMine();
        assertEquals("我的游记", page.getTitle().toString());
        assertFalse(listed(1, "跷脚牛肉探店").contains("草稿"));
        // Rows on the published tab hide their option icon.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_option).getVisibility());
        // ll_right switches to the drafts tab, whose only row is titled 草稿：嘉阳小火车.
        click(page.findViewById(R.id.ll_right));
        listed(1, "草稿：嘉阳小火车");
        click(row(list, 0));
        // A draft row opens the publish screen with draft id 104 and isVideo false; the default of
        // true makes a missing extra fail the check.
        Intent draft = shadowOf(page).getNextStartedActivity();
        assertEquals(TourPublishActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals(104, draft.getIntExtra("id", 0));
        assertFalse(draft.getBooleanExtra("isVideo", true));
        // Back on the published tab, a row opens the picture tour page instead.
        click(page.findViewById(R.id.ll_left));
        listed(1, "跷脚牛肉探店");
        click(row(list, 0));
        assertEquals(TourPictureActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeepsToursWhoseTitleHasTheWords() {
        // Published before the screen opens, so the first load already holds two tours.
        publish(token, "乐山大佛夜景");
        openMine();
        listed(2, "乐山大佛夜景");
        EditText search = page.findViewById(R.id.et_search);
        search.setText("牛肉");
        // Typing only hides the hint; the query runs on IME_ACTION_SEARCH.
        assertEquals(View.GONE, page.findViewById(R.id.tv_search_hint).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed(1, "跷脚牛肉探店");
        // Clearing the text shows the hint again, and searching with it empty brings back both
        // tours.
        search.setText("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_search_hint).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed(2, "乐山大佛夜景");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Ten tours plus the one already listed make 11, so a first page of 10 leaves one for the
        // scroll to fetch.
        for (int i = 0; i < 10; i++) publish(token, "t" + i);
        openMine();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Edit mode is on before scrolling, so the row loaded from the next page must also show
        // its checkbox.
        click(find(page.getWindow().getDecorView(), "编辑"));
        laidOut(list, 400).scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Scrolled again so the 11th row, adapter position 10, is bound and has a view holder.
        laidOut(list, 400).scrollBy(0, 100000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.checkbox).getVisibility());
        coversAfterTheFirstAreFull(list);
    }

    /**
     * Taps delete and confirms the alert through its positive button.
     */
    private void delete() {
        click(page.findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editModeSelectsToursAndDeletesThem() {
        publish(token, "乐山大佛夜景");
        openMine();
        listed(2, "乐山大佛夜景");
        click(find(page.getWindow().getDecorView(), "编辑"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bottom).getVisibility());
        SmoothCheckBox box = row(list, 0).findViewById(R.id.checkbox);
        assertEquals(View.VISIBLE, box.getVisibility());
        // With nothing selected, delete removes nothing and both tours stay.
        delete();
        assertEquals(2, list.getAdapter().getItemCount());
        // In edit mode a row tap selects it; row 0 is the newer 乐山大佛夜景, the tour that then
        // disappears.
        click(row(list, 0));
        delete();
        waitFor(() -> "删除成功！".equals(toast()));
        assertFalse(listed(1, "跷脚牛肉探店").contains("乐山大佛夜景"));
        // tv_all selects every remaining row; the server is then polled until MY_TOUR with status
        // 2 answers an empty data array.
        click(page.findViewById(R.id.tv_all));
        delete();
        waitFor(() -> post(Constant.MY_TOUR, "{\"token\":\"" + token + "\",\"status\":2}").contains("\"data\":[]"));
        // 取消 leaves edit mode and hides the bottom bar.
        click(find(page.getWindow().getDecorView(), "取消"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_bottom).getVisibility());
    }
}
