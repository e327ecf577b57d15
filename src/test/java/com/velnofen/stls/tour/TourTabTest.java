/*
 * Exercises the tour tab of the main screen. It lists published tours newest first beside hot
 * routes, filters by keyword, tag and date order, and loads further pages. It also covers opening
 * rows, hiding a tour or blocking its author, and the add menu. Each test opens MainActivity, taps
 * the tour tab and waits until rv_all exists before reading it. listed waits on both row count and
 * a title, so stale rows can't satisfy it.
 */
package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class TourTabTest extends TourTestCase {

    private MainActivity main;
    private RecyclerView all;

    @Before
    public void openTab() {
        main = open(MainActivity.class);
        main.findViewById(R.id.tour).performClick();
        // The list doesn't exist until the tab has been opened, so its lookup waits.
        waitFor(() -> main.findViewById(R.id.rv_all) != null);
        all = main.findViewById(R.id.rv_all);
    }

    private String listed(int count, String title) {
        waitFor(() -> all.getAdapter().getItemCount() == count && texts(laidOut(all)).contains(title));
        return texts(all);
    }

    @Test
    public void tabListsPublishedToursNewestFirstAndTheHotRoutes() {
        String shown = listed(3, "大佛一日游");
        // Texts join in row order, so comparing indexOf positions checks the order 跷脚牛肉探店, 金顶云海,
        // 大佛一日游.
        assertTrue(shown, shown.indexOf("跷脚牛肉探店") < shown.indexOf("金顶云海") && shown.indexOf("金顶云海") < shown.indexOf("大佛一日游"));
        // Drafts don't appear in the tab's list.
        assertFalse(shown.contains("草稿"));
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        // A hot route row shows its name and a count in parentheses.
        assertTrue(texts(laidOut(hot)).contains("嘉阳小火车怀旧游|(150)|"));
    }

    @Test
    public void keywordTagAndDateOrderFilterTheList() {
        listed(3, "金顶云海");
        EditText search = main.findViewById(R.id.et_search);
        search.setText("大佛");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed(1, "大佛一日游");
        // The keyword is cleared first, so the tag filter alone leaves 金顶云海.
        search.setText("");
        click(main.findViewById(R.id.tv_tag));
        choose("自然");
        listed(1, "金顶云海");
        assertEquals("自然", ((android.widget.TextView) main.findViewById(R.id.tv_tag)).getText().toString());
        click(main.findViewById(R.id.tv_tag));
        // Choosing 按标签 drops the tag filter and the list returns to three.
        choose("按标签");
        listed(3, "金顶云海");
        // tv_time_tag flips the date order, putting 大佛一日游 first.
        click(main.findViewById(R.id.tv_time_tag));
        waitFor(() -> texts(row(all, 0)).contains("大佛一日游"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        listed(3, "大佛一日游");
        String token = StlsServer.tokenFor("13800000002");
        // Nine more tours make 12; the first page shows 10.
        for (int i = 0; i < 9; i++) publish(token, "t" + i);
        ((EditText) main.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed(10, "t8");
        click(main.findViewById(R.id.tv_time_tag));
        listed(10, "大佛一日游");
        laidOut(all, 400).scrollBy(0, 100000);
        // Scrolling to the end loads the last 2, giving 12.
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        coversAfterTheFirstAreFull(all);
    }

    @Test
    public void rowsOpenTheirTourPageAndHotRoutesTheirWebPage() {
        listed(3, "金顶云海");
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        ShadowActivity shadow = shadowOf(main);
        click(row(hot, 0));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The hot route opens WebActivity at GROUP_DETAIL with groupId 43.
        assertEquals(Constant.GROUP_DETAIL + "/?groupId=43", web.getStringExtra("url"));
        // Row 1 is video tour 102 and opens the video page; row 2 opens the picture page.
        click(row(all, 1));
        Intent video = shadow.getNextStartedActivity();
        assertEquals(TourVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(102, video.getIntExtra("id", 0));
        click(row(all, 2));
        assertEquals(TourPictureActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    private PopupWindow options(int position) {
        click(row(all, position).findViewById(R.id.iv_option));
        // The popup is the latest one shown on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void optionsHideATourOrBlockItsAuthorOnceLoggedIn() {
        listed(3, "金顶云海");
        PopupWindow popup = options(2);
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        // Confirming with no reason chosen shows 请选择理由 and keeps the popup open.
        assertEquals("请选择理由", toast());
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.btn_uninterested));
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        // A reason chosen without a login asks the user to log in.
        assertEquals("请先登录", toast());
        login("13800000001");
        popup = options(2);
        click(popup.getContentView().findViewById(R.id.btn_uninterested));
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        assertFalse(popup.isShowing());
        // Hiding removes only 大佛一日游.
        assertFalse(listed(2, "金顶云海").contains("大佛一日游"));
        popup = options(1);
        // Blocking the author of row 1 leaves only 跷脚牛肉探店.
        click(popup.getContentView().findViewById(R.id.btn_shielding));
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        listed(1, "跷脚牛肉探店");
    }

    @Test
    public void addOffersPictureOrVideoPublishing() {
        click(main.findViewById(R.id.iv_add));
        click(dialog().findViewById(R.id.ll_shipin));
        // ll_shipin starts the publish screen for a result, with request code 100 and isVideo
        // true.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TourPublishActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("isVideo", false));
    }
}
