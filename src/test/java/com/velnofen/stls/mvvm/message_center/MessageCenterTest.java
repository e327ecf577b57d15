/*
 * Tests the message center's two tabs, the user-message list in user_recyclerView and the notice
 * list in recyclerView, together with their unread badges, edit-mode selection and deletion, and
 * opening a message. The helpers lay each list out at a fixed size so its rows exist as child
 * views, count those rows without the empty view, and click views by id, by position or by text.
 * call() sends HTTP requests straight to the backend, so tests can read server-side state such as
 * unread counts and read duration. Each test logs in before opening the activity, because the
 * lists load on open.
 */
package com.velnofen.stls.mvvm.message_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.message_center.view.MessageCenterActivity;
import com.velnofen.stls.mvvm.message_center.vm.MessageCenterVm;
import com.velnofen.stls.mvvm.message_details.view.MessageDetailsActivity;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends AppTestCase {

    private MessageCenterActivity activity;

    private MessageCenterActivity open() {
        activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        return activity;
    }

    /** The center on its notice tab, once the user-message list (2 rows) and then the notices (2 rows) came. */
    private void openNotices() {
        open();
        waitFor(() -> rows(R.id.user_recyclerView) == 2);
        tap(R.id.tv_right);
        waitFor(() -> rows(R.id.recyclerView) == 2);
    }

    private RecyclerView list(int id) {
        RecyclerView rv = activity.findViewById(id);
        // Forcing a measure and layout at 1080×1920 attaches the adapter's rows as children, so
        // they can be counted or clicked.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Rows shown in the list (the empty view counts as none). */
    private int rows(int id) {
        RecyclerView rv = list(id);
        // A list whose only child is a TextView is read as the empty view: one text child gives 0,
        // while two row children give 2.
        return rv.getChildCount() == 1 && rv.getChildAt(0) instanceof TextView ? 0 : rv.getChildCount();
    }

    /** A tap on a screen view, then the main looper runs (toasts, ButterKnife's debounce). */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private void click(int listId, int position) {
        // The child index equals the adapter position only while every row fits within the
        // laid-out height.
        list(listId).getChildAt(position).performClick();
    }

    private void clickText(String text) {
        assertTrue(clickText(activity.getWindow().getDecorView(), text));
    }

    /**
     * Searches the view tree depth-first and clicks the first shown TextView whose text matches
     * exactly. performClick returns false when the view has no click listener, so the search then
     * goes on to later views.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
            return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A request straight to the backend replacement (state checks and set-up). */
    public static JsonObject call(String url, String json) {
        Request.Builder b = new Request.Builder().url(url);
        // With no JSON body the request is a GET; with one it is a POST of that JSON.
        if (json != null) b.post(RequestBody.create(MediaType.get("application/json"), json));
        // try-with-resources closes the response. The IOException is rethrown unchecked so that
        // call() can be used inside waitFor lambdas.
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int unread(String token, String key) {
        // Reads data.<key> from the unread-count endpoint for this user's token.
        return call(Constant.API_UNREAD_MESSAGE + "?token=" + token, null).getAsJsonObject("data").get(key).getAsInt();
    }

    @Test
    public void loadsBothTabsWithTheirBadges() {
        login("13800000001");
        open();
        // The right badge appears only after its own count arrives, so the wait covers both the
        // user list and that badge.
        waitFor(() -> rows(R.id.user_recyclerView) == 2 && ((TextView) activity.findViewById(R.id.tv_right_num)).isShown());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_left_num)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_right_num)).getText().toString());
        // The notice list stays hidden until its tab is selected.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());

        tap(R.id.tv_right);
        waitFor(() -> activity.findViewById(R.id.recyclerView).isShown() && rows(R.id.recyclerView) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.user_recyclerView).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_right).isSelected());
        TextView title = list(R.id.recyclerView).getChildAt(0).findViewById(R.id.titleTv);
        assertEquals("系统升级通知", title.getText().toString());
    }

    @Test
    public void aListThatArrivesAfterItsTabWasLeftIsNotShown() throws ReflectiveOperationException {
        login("13800000001");
        open();
        tap(R.id.tv_right);
        waitFor(() -> rows(R.id.recyclerView) == 2);
        Set<String> shown = new HashSet<>();
        RecyclerView rv = list(R.id.recyclerView);
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> notices = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // After each full data change, the observer records every title the notice adapter would
        // show, so a late list of user messages would show up in this set.
        notices.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // the titles the notice list now holds, bound as the list binds them
                for (int i = 0; i < notices.getItemCount(); i++) {
                    RecyclerView.ViewHolder row = notices.createViewHolder(rv, notices.getItemViewType(i));
                    notices.bindViewHolder(row, i);
                    TextView title = row.itemView.findViewById(R.id.titleTv);
                    if (title != null) shown.add(title.getText().toString());
                }
            }
        });
        // to the user tab and straight back, before the user list arrives (ButterKnife would drop a tap in the same frame)
        activity.findViewById(R.id.tv_left).performClick();
        // The field is static, so setting it through a null receiver re-enables clicks for every
        // debounced listener at once.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        activity.findViewById(R.id.tv_right).performClick();
        // A wall-clock second gives the user-list response time to arrive after the tabs have
        // switched.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // The notice adapter only ever held its own two titles.
        assertEquals(new HashSet<>(Arrays.asList("系统升级通知", "五一出行提示")), shown);
        assertEquals("系统升级通知", ((TextView) list(R.id.recyclerView).getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void selectAllAndDeleteEmptiesTheUserMessageTab() {
        String token = login("13800000001");
        open();
        waitFor(() -> rows(R.id.user_recyclerView) == 2);
        // 编辑 puts the list into edit mode, which shows the bottom bar and a checkbox on each row.
        clickText("编辑");
        assertTrue(activity.findViewById(R.id.rl_bottom).isShown());
        assertTrue(list(R.id.user_recyclerView).getChildAt(0).findViewById(R.id.checkbox).isShown());

        tap(R.id.tv_all);
        tap(R.id.tv_delete);
        waitFor(() -> rows(R.id.user_recyclerView) == 0);
        assertEquals("删除成功", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom).getVisibility());
        // After the user tab is emptied, promoteNotice drops to 0 on the server while sysNotice
        // stays at 2.
        assertEquals(0, unread(token, "promoteNotice"));
        assertEquals(2, unread(token, "sysNotice"));
    }

    @Test
    public void deleteTakesOnlyTheCheckedRowsAndNeedsOne() {
        login("13800000001");
        openNotices();
        clickText("编辑");
        // With nothing checked, delete only shows a toast and sends no request.
        tap(R.id.tv_delete);
        assertEquals("请选择删除项", toast());

        tap(R.id.tv_all);
        // In edit mode, clicking a row toggles its check: after select-all, clicking row 0 leaves
        // only row 1 checked.
        click(R.id.recyclerView, 0);
        assertTrue(list(R.id.recyclerView).getChildAt(1).findViewById(R.id.checkIv).isShown());
        tap(R.id.tv_delete);
        // Only the checked row is removed, so row 0 remains as the single row.
        waitFor(() -> rows(R.id.recyclerView) == 1);
        TextView title = list(R.id.recyclerView).getChildAt(0).findViewById(R.id.titleTv);
        assertEquals("系统升级通知", title.getText().toString());

        // a second edit session starts with nothing selected, so 全选 selects
        clickText("编辑");
        tap(R.id.tv_all);
        tap(R.id.tv_delete);
        waitFor(() -> rows(R.id.recyclerView) == 0);
    }

    @Test
    public void openingANoticeShowsItsDetailsAndMarksItRead() {
        String token = login("13800000001");
        openNotices();
        click(R.id.recyclerView, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built from the exact intent the center started.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        TextView title = details.findViewById(R.id.titleTv);
        // The title is filled in asynchronously, after the detail request returns.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("系统升级通知", title.getText().toString());
        assertEquals("2024-05-01 09:00:00", ((TextView) details.findViewById(R.id.dateTv)).getText().toString());
        // The body is loaded as HTML through loadDataWithBaseURL.
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("系统升级"));
        // Opening the notice marks it read on the server, so sysNotice goes from 2 to 1.
        waitFor(() -> unread(token, "sysNotice") == 1);
        details.finish();

        // A fresh center reads the updated count, so the notice badge shows 1.
        activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitFor(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.tv_right_num)).getText()));
    }

    @Test
    public void closingANoticeReportsHowLongItWasOpen() {
        String token = login("13800000001");
        openNotices();
        click(R.id.recyclerView, 0);
        ActivityController<MessageDetailsActivity> details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> unread(token, "sysNotice") == 1);
        // The main looper clock is advanced 30 s while the details screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Teardown is what sends the read duration.
        details.pause().stop().destroy();
        waitFor(() -> {
            // In the type=2 list, the message with status 1 must report a readDate of at least 30,
            // matching the 30 s the clock was advanced.
            for (JsonElement m : call(Constant.API_MESSAGE_LIST + "?type=2&token=" + token, null).getAsJsonObject("data").getAsJsonArray("data"))
                if (m.getAsJsonObject().get("status").getAsInt() == 1) return m.getAsJsonObject().get("readDate").getAsInt() >= 30;
            return false;
        });
    }

    @Test
    public void openingAUserMessageMarksItReadAndOpensItsTourByType() {
        String token = login("13800000001");
        open();
        waitFor(() -> rows(R.id.user_recyclerView) == 2);
        click(R.id.user_recyclerView, 0);
        // The page is started only after an asynchronous step. peek waits without consuming the
        // intent, which the next line then takes.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TourPictureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the message also marks it read, so promoteNotice goes from 2 to 1.
        waitFor(() -> unread(token, "promoteNotice") == 1);

        // a comment on user 2's video tour 102 gives user 2 a message that opens the video page
        call(Constant.ADD_COMMENT, "{\"token\":\"" + token + "\",\"bizType\":1,\"bizId\":102,\"content\":\"好看\"}");
        // The first center is closed before switching to user 13800000002, so the next open reads
        // that user's messages.
        activity.finish();
        login("13800000002");
        open();
        waitFor(() -> rows(R.id.user_recyclerView) > 0);
        click(R.id.user_recyclerView, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TourVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tour id reaches the video page through PRouter, not through an intent extra.
        assertEquals(102, PRouter.getInt("id"));
    }

    @Test
    public void badgesCapAtNinetyNineAndHideAtZero() {
        login("13800000001");
        open();
        waitFor(() -> rows(R.id.user_recyclerView) == 2);
        TextView badge = activity.findViewById(R.id.tv_left_num);
        // The view model is built directly on the activity so changeNumText can be called on a
        // real badge.
        MessageCenterVm vm = new MessageCenterVm(activity);
        // Counts above 99 show "99+", and 0 hides the badge.
        vm.changeNumText(badge, 150);
        assertEquals("99+", badge.getText().toString());
        vm.changeNumText(badge, 0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
