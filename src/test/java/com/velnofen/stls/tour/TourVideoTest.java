/*
 * Exercises the video tour page for tour 102 through an ActivityController kept in a field, so
 * tests can step its lifecycle and watch the VideoView follow. openTour passes the id through
 * PRouter and waits for the content text. Tests check playback of the server's file, the praise,
 * collect and comment counters once logged in, and the share message when WeChat is absent.
 */
package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.tour_video.view.TourVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class TourVideoTest extends TourTestCase {

    private ActivityController<TourVideoActivity> controller;
    private TourVideoActivity page;

    private void openTour() {
        PRouter.getInstance().withInt("id", 102);
        // The controller is kept so pause, stop and destroy can be driven later.
        controller = Robolectric.buildActivity(TourVideoActivity.class).setup();
        page = controller.get();
        waitFor(() -> text(page, R.id.tv_content).length() > 0);
    }

    @Test
    public void pagePlaysTheTourVideoUntilItCloses() {
        openTour();
        assertEquals("峨眉山金顶的云海视频。", text(page, R.id.tv_content));
        assertEquals("峨眉山行者|(0)|(1)|(0)|", text(page, R.id.tv_name) + "|" + text(page, R.id.tv_zan_num) + "|"
                + text(page, R.id.tv_star_num) + "|" + text(page, R.id.tv_comment_num) + "|");
        // The VideoView is the first child of video_player, and its shadow records the URI and
        // state.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) page.findViewById(R.id.video_player)).getChildAt(0));
        // The source is 303.mp4 under the server's files path, and playback starts on open.
        assertEquals(StlsServer.baseUrl() + "/files/303.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing the activity pauses the video; stop then destroy stops it.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void praiseCollectAndCommentOnceLoggedIn() {
        login("13800000001");
        openTour();
        // This user has already collected 102, so the star starts selected and one tap takes it to
        // (0), unselected.
        assertTrue(page.findViewById(R.id.tv_star_num).isSelected());
        click(page.findViewById(R.id.tv_star_num));
        waitFor(() -> text(page, R.id.tv_star_num).equals("(0)") && !page.findViewById(R.id.tv_star_num).isSelected());
        click(page.findViewById(R.id.tv_zan_num));
        waitFor(() -> text(page, R.id.tv_zan_num).equals("(1)") && page.findViewById(R.id.tv_zan_num).isSelected());
        // The comment count opens a dialog showing 0 commenters, and submitting adds the new row.
        click(page.findViewById(R.id.tv_comment_num));
        assertEquals("0人已评论", text(dialog(), R.id.tv_comment_person_num));
        ((EditText) dialog().findViewById(R.id.et_comment)).setText("壮观");
        click(dialog().findViewById(R.id.btn_submit));
        RecyclerView comments = dialog().findViewById(R.id.rv_comment);
        waitFor(() -> "评论成功!".equals(toast()) && texts(laidOut(comments)).contains("乐山游客|(0)|壮观|"));
        // Reopening through ll_write shows 1 commenter, and the page counter reads (1).
        click(page.findViewById(R.id.ll_write));
        assertEquals("1人已评论", text(dialog(), R.id.tv_comment_person_num));
        assertEquals("(1)", text(page, R.id.tv_comment_num));
    }

    @Test
    public void shareSaysWhenWeChatIsNotThere() {
        openTour();
        click(page.findViewById(R.id.iv_more));
        // Sharing to moments without WeChat shows the not-installed toast.
        click(dialog().findViewById(R.id.tv_moments));
        assertEquals("您还没有安装微信", toast());
    }
}
