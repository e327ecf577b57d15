/*
 * Drives the feedback screen under Robolectric against the in-process StlsServer and checks both
 * the UI and what the server stored. opinions() reads the server's static opinion list by
 * reflection, so a test can assert on the submitted JSON. photo() writes small files into the app
 * cache and returns file Uris that are fed back as picker results. The photo grid keeps picked
 * images ahead of a trailing add cell, so its item count is photos plus one, and the row indexes
 * in the tests depend on that.
 */
package com.velnofen.stls.mvvm.opinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.ListsTestCase;
import com.velnofen.stls.mvvm.opinion.view.OpinionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest extends ListsTestCase {

    /**
     * Reads the static field named opinions on StlsServer. get(null) works because the field is
     * static, and setAccessible(true) lets it be read whatever its access modifier is. The
     * unchecked cast assumes the list holds JsonObject entries.
     */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> opinions() throws ReflectiveOperationException {
        Field f = StlsServer.class.getDeclaredField("opinions");
        f.setAccessible(true);
        return (List<JsonObject>) f.get(null);
    }

    /**
     * Writes a five-byte file with the given name into the app cache directory and returns its
     * file Uri. Reusing a name overwrites the earlier file, so a.jpg and b.jpg give two distinct
     * Uris.
     */
    private static Uri photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return Uri.fromFile(f);
    }

    /**
     * Starts a fresh OpinionActivity and fills the feedback text box before any button is tapped.
     * Each call yields a new activity instance.
     */
    private static OpinionActivity open(String text) {
        OpinionActivity a = start(OpinionActivity.class);
        ((EditText) a.findViewById(R.id.contentEt)).setText(text);
        return a;
    }

    @Test
    public void submitNeedsLoginAndText() throws Exception {
        // With no login, the confirm tap must stop at a toast, and no dialog may appear.
        OpinionActivity a = open("很好");
        tap(a.findViewById(R.id.confirmBtn));
        assertEquals("请先登录", toast());
        assertNull(ShadowDialog.getLatestDialog());
        login("13800000001");
        // After logging in, a new screen with empty text is refused with its own toast. The empty
        // server list shows that neither tap submitted anything.
        a = open("");
        tap(a.findViewById(R.id.confirmBtn));
        assertEquals("请输入反馈意见", toast());
        assertTrue(opinions().isEmpty());
    }

    @Test
    public void tagsPhotosPreviewRemoveAndSubmit() throws Exception {
        login("13800000001");
        // After the text is filled, the first tag in the top group and the second tag in the
        // bottom group are clicked. Their labels come back later as the satisfied and improve
        // fields of the stored opinion.
        OpinionActivity a = open("路线指引可以更清楚");
        ((android.view.ViewGroup) a.findViewById(R.id.layoutTopFloat)).getChildAt(0).performClick();
        ((android.view.ViewGroup) a.findViewById(R.id.layoutBottomFloat)).getChildAt(1).performClick();
        assertTrue(((android.view.ViewGroup) a.findViewById(R.id.layoutTopFloat)).getChildAt(0).isSelected());

        // Permissions are granted up front so that tapping the add cell starts the picker
        // directly, where getNextStartedActivityForResult can capture it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = laidOut(a.findViewById(R.id.recyclerView));
        // With no photos yet, the add cell is row 0.
        row(grid, 0).findViewById(R.id.rl_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with two items in ClipData, the multi-select form. The grid then
        // holds two photos plus the add cell, so the count is 3.
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", photo("a.jpg"));
        clip.addItem(new ClipData.Item(photo("b.jpg")));
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(3, laidOut(grid).getAdapter().getItemCount());

        // Row 1 is the second photo. The preview gets only the two photo paths in url_group and
        // position 1, so the add cell is left out of both.
        row(grid, 1).findViewById(R.id.iv_img).performClick();
        Intent browse = next();
        assertEquals(2, browse.getStringArrayListExtra("url_group").size());
        assertEquals(1, browse.getIntExtra("position", -1));

        // Deleting row 0 leaves one photo and the add cell, so the count drops to 2.
        row(grid, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, laidOut(grid).getAdapter().getItemCount());
        tap(a.findViewById(R.id.confirmBtn));
        // Submission finishes the activity. The stored opinion carries the two chosen tag labels
        // and a fileIds made only of digits, which fits a single id for the one remaining photo.
        waitFor(a::isFinishing);
        JsonObject sent = opinions().get(0);
        assertEquals("出行便捷", sent.get("satisfied").getAsString());
        assertEquals("界面优化", sent.get("improve").getAsString());
        assertTrue(sent.get("fileIds").getAsString().matches("\\d+"));
        assertEquals("提交成功，感谢您的反馈！", toast());
    }

    /**
     * StlsServer.reset() runs between picking the photos and confirming. The test then waits for
     * the session-expired toast before logging in again and retrying on the same screen.
     */
    @Test
    public void aSubmitAfterAFailedOneUploadsTheNewPick() throws Exception {
        login("13800000001");
        OpinionActivity a = open("很好");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = laidOut(a.findViewById(R.id.recyclerView));
        row(grid, 0).findViewById(R.id.rl_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", photo("a.jpg"));
        clip.addItem(new ClipData.Item(photo("b.jpg")));
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        StlsServer.reset();
        tap(a.findViewById(R.id.confirmBtn));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));

        login("13800000001");
        // The two earlier photos still occupy rows 0 and 1, so the add cell is row 2. This pick
        // comes back as plain intent data rather than ClipData, the single-item form.
        row(laidOut(grid), 2).findViewById(R.id.rl_add).performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("c.jpg")));
        tap(a.findViewById(R.id.confirmBtn));
        waitFor(a::isFinishing);
        // The retried submit must reach the server and store a fileIds made only of digits.
        assertTrue(opinions().get(0).get("fileIds").getAsString().matches("\\d+"));
    }
}
