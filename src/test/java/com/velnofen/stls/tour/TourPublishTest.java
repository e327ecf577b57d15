/*
 * Exercises the tour publish screen for photos, videos and drafts. openPublish grants storage and
 * camera permissions, passes isVideo and a draft id through PRouter, and waits for a tag to load.
 * pick then answers the system file picker with files written to the cache dir. Tests fill title
 * and content, publish or save a draft, then check the toast, the screen finishing and what the
 * server lists. Other tests cover a missing login or field, a server stopped during upload, and
 * tags that never arrived.
 */
package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.kevin.photo_browse.ImageBrowseIntent;
import com.kevin.photo_browse.ui.ImageBrowseActivity;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.tour_publish.view.TourPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class TourPublishTest extends TourTestCase {

    private TourPublishActivity page;
    private RecyclerView grid;

    private void openPublish(boolean video, int draftId) {
        // Granted before the screen starts so its permission checks already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The calls here use 0 for a new tour and 104 to load that draft.
        PRouter.getInstance().withBoolean("isVideo", video).withInt("id", draftId);
        page = open(TourPublishActivity.class);
        grid = page.findViewById(R.id.rv_file);
        // Waits until tv_tag leaves its placeholder 请选择标签, which stays when no tags arrive.
        waitFor(() -> text(page, R.id.tv_tag).length() > 0 && !text(page, R.id.tv_tag).equals("请选择标签"));
    }

    /** Taps the add cell and returns these files from the system picker; the picker asks for the given kind. */
    private void pick(String kind, String... names) throws IOException {
        // The add cell is taken from the last grid position.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.rl_add));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(kind, request.intent.getType());
        ClipData clip = null;
        for (String name : names) {
            File file = new File(page.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds its own name, so none is empty and each differs.
                out.write(name.getBytes());
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData and later ones are appended, so all files come
            // back in one result.
            if (clip == null) clip = new ClipData(name, new String[]{"*/*"}, item); else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK to the captured request, as the picker would.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private void describe(String title, String content) {
        ((TextView) page.findViewById(R.id.et_title)).setText(title);
        ((TextView) page.findViewById(R.id.et_content)).setText(content);
    }

    /**
     * Lists the user's tours on the server; the tests read drafts with status 0 and published
     * tours with 2.
     */
    private String mine(String token, int status) {
        return post(Constant.MY_TOUR, "{\"token\":\"" + token + "\",\"status\":" + status + "}");
    }

    @Test
    public void publishTwoPhotosUnderTheChosenTag() throws IOException {
        login("13800000001");
        openPublish(false, 0);
        // The first tag, 美食, is preselected.
        assertEquals("美食", text(page, R.id.tv_tag));
        pick("image/*", "a.jpg", "b.jpg");
        // Two photos plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(page.findViewById(R.id.tv_tag));
        choose("自然");
        describe("乌尤寺", "登山看江景");
        // isReadPublishTip is unset, so publishing first opens the rules dialog, and its submit
        // continues the upload.
        click(page.findViewById(R.id.btn_publish));
        click(dialog().findViewById(R.id.btn_submit));
        waitFor(page::isFinishing);
        assertEquals("发布成功!", toast());
        // On success the screen sets result code 2333.
        assertEquals(2333, shadowOf(page).getResultCode());
        String listed = post(Constant.USER_TRAVEL_LIST, "{\"tags\":\"自然\",\"keys\":\"乌尤寺\",\"status\":2}");
        // Splitting on attachmentId gives one more piece than matches, so 3 means both photos are
        // attached.
        assertEquals(listed, 3, listed.split("attachmentId").length);
    }

    @Test
    public void saveAVideoDraftWithItsCoverUnderTheFirstTag() throws IOException {
        String token = login("13800000001");
        openPublish(true, 0);
        pick("video/*", "v.mp4");
        // After one video pick the grid holds only that file.
        assertEquals(1, grid.getAdapter().getItemCount());
        describe("夜游三江", "灯光秀");
        click(page.findViewById(R.id.btn_draft));
        waitFor(page::isFinishing);
        assertEquals("保存至草稿成功!", toast());
        String drafts = mine(token, 0);
        // The draft is saved as type 2 under the first tag, 美食, with a cover URL under the
        // server's files path.
        assertTrue(drafts, drafts.contains("\"type\":2,\"title\":\"夜游三江\"") && drafts.contains("\"tags\":\"美食\"")
                && drafts.contains("\"cover\":\"" + StlsServer.baseUrl() + "/files/"));
    }

    @Test
    public void nothingIsUploadedWithoutLoginTitleContentAndFiles() {
        openPublish(false, 0);
        click(page.findViewById(R.id.btn_draft));
        // With no login, the draft button starts LoginActivity instead of uploading.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        login("13800000001");
        click(page.findViewById(R.id.btn_draft));
        // Once logged in, checks stop at the first missing field in turn, title, content, files,
        // each with its own toast.
        assertEquals("请输入标题!", toast());
        describe("标题", "");
        click(page.findViewById(R.id.btn_draft));
        assertEquals("请输入内容!", toast());
        describe("标题", "内容");
        click(page.findViewById(R.id.btn_draft));
        assertEquals("请上传图片", toast());
    }

    @Test
    public void previewAndRemoveChosenPhotos() throws IOException {
        openPublish(false, 0);
        pick("image/*", "a.jpg", "b.jpg");
        click(row(grid, 1).findViewById(R.id.iv_img));
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), preview.getComponent().getClassName());
        // Preview opens the image browser at the tapped position 1, whose URL ends with b.jpg.
        assertEquals(1, preview.getIntExtra(ImageBrowseIntent.PARAM_POSITION, 0));
        assertTrue(preview.getStringArrayListExtra(ImageBrowseIntent.PARAM_URL_GROUP).get(1).endsWith("b.jpg"));
        click(row(grid, 0).findViewById(R.id.iv_delete));
        // Removing a.jpg leaves 2 items and shifts b.jpg to index 0.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(row(grid, 0).findViewById(R.id.iv_img));
        assertTrue(shadowOf(page).getNextStartedActivity().getStringArrayListExtra(ImageBrowseIntent.PARAM_URL_GROUP).get(0).endsWith("b.jpg"));
    }

    @Test
    public void aFailedUploadClosesTheProgressWithAMessage() throws IOException {
        login("13800000001");
        openPublish(false, 0);
        pick("image/*", "a.jpg");
        describe("标题", "内容");
        // Marking the rules read skips the dialog, so the click goes straight to uploading.
        SPUtils.getInstance().put("isReadPublishTip", true);
        StlsServer.stop();
        // performClick is called directly, without the idling click adds, so the progress popup
        // can be seen showing before the failure.
        page.findViewById(R.id.btn_publish).performClick();
        PopupWindow progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(progress.isShowing());
        waitFor(() -> "文件上传失败!".equals(toast()) && !progress.isShowing());
        // The screen stays open after the failed upload.
        assertFalse(page.isFinishing());
    }

    @Test
    public void theTagStaysUnchosenWhileNoTagsCame() {
        StlsServer.stop();
        PRouter.getInstance().withBoolean("isVideo", false).withInt("id", 0);
        page = open(TourPublishActivity.class);
        // With no server, tags never load and the network toast shows.
        waitFor(() -> "网络异常".equals(toast()));
        click(page.findViewById(R.id.tv_tag));
        // A tap on tv_tag then leaves the placeholder in place.
        assertEquals("请选择标签", text(page, R.id.tv_tag));
    }

    @Test
    public void republishADraftWithItsFileAndTagAfterReadingTheRules() {
        String token = login("13800000001");
        openPublish(false, 104);
        // Draft 104 loads its title, the tag 亲子, and one file plus the add cell.
        waitFor(() -> text(page, R.id.et_title).equals("草稿：嘉阳小火车"));
        assertEquals("亲子", text(page, R.id.tv_tag));
        assertEquals(2, grid.getAdapter().getItemCount());
        // Reading the rules through tv_rule stores isReadPublishTip and keeps the screen open, so
        // the next publish skips the dialog.
        click(page.findViewById(R.id.tv_rule));
        click(dialog().findViewById(R.id.btn_submit));
        assertTrue(SPUtils.getInstance().getBoolean("isReadPublishTip"));
        assertFalse(page.isFinishing());
        click(page.findViewById(R.id.btn_publish));
        waitFor(page::isFinishing);
        String published = mine(token, 2);
        // Published, the tour keeps id 104, its tag and attachment 306.
        assertTrue(published, published.contains("\"travelsId\":104") && published.contains("\"tags\":\"亲子\"")
                && published.contains("\"attachmentId\":306"));
    }
}
