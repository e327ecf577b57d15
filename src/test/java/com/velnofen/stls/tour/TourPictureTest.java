/*
 * Exercises the picture tour page for tour 101: header, counters, comments and replies, the photo
 * browser, praise and collect, commenting, paging comments and sharing. The id is handed over
 * through PRouter before the screen opens. openTour then waits until both the title and at least
 * one comment are shown. Bottom-bar counters are read through bar, since comment rows reuse the
 * same ids. Several tests confirm results by posting to the server's endpoints directly.
 */
package com.velnofen.stls.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kevin.photo_browse.ui.ImageBrowseActivity;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.tour_picture.view.TourPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StlsServer;

@RunWith(RobolectricTestRunner.class)
public class TourPictureTest extends TourTestCase {

    private TourPictureActivity page;
    private RecyclerView comments;

    private void openTour(int id) {
        // Set before open, since the screen takes the id as it starts.
        PRouter.getInstance().withInt("id", id);
        page = open(TourPictureActivity.class);
        comments = page.findViewById(R.id.rv_comment);
        waitFor(() -> text(page, R.id.tv_title).length() > 0 && comments.getAdapter().getItemCount() > 0);
    }

    /** A view of the bottom bar (comment rows hold views of the same ids). */
    private TextView bar(int id) {
        // Searching from the parent of ll_write keeps the lookup inside the bar, away from the
        // first matching view in a comment row.
        return ((View) page.findViewById(R.id.ll_write).getParent()).findViewById(id);
    }

    private String shown(int id) {
        return bar(id).getText().toString();
    }

    private String commented() {
        // Lays the comment list out first so its rows exist; a reply's texts follow its parent
        // comment's.
        return texts(laidOut(comments));
    }

    @Test
    public void pageShowsTheTourItsCommentsAndOpensItsPhotos() {
        openTour(101);
        assertEquals("大佛一日游", text(page, R.id.tv_title));
        assertEquals("2024-04-01 10:00:00", text(page, R.id.tv_time));
        assertEquals("峨眉山行者", text(page, R.id.tv_name));
        // Praise, collect and comment counts are 1, 0 and 2, each shown in parentheses.
        assertEquals("(1)|(0)|(2)|", shown(R.id.tv_zan_num) + "|" + shown(R.id.tv_star_num) + "|" + shown(R.id.tv_comment_num) + "|");
        assertEquals("2人评论", text(page, R.id.tv_comment_person_num));
        // The listed text is the assertion message, so a failure shows what was there; each row
        // reads author, praise count, then content.
        assertTrue(commented(), commented().contains("乐山游客|(1)|拍得真好！|峨眉山行者|(0)|谢谢！|"));
        // The first ImageView in the laid-out banner opens the photo browser, which next builds
        // from the started intent.
        click(find(laidOut(page.findViewById(R.id.banner), 500), null));
        ImageBrowseActivity photos = next(page, ImageBrowseActivity.class);
        ViewPager pager = photos.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // A tap on the browser's container closes it.
        click(photos.findViewById(R.id.container));
        assertTrue(photos.isFinishing());
    }

    @Test
    public void praiseAndCollectTheTourOnceLoggedIn() {
        openTour(101);
        click(bar(R.id.tv_zan_num));
        // Without a login a praise tap only shows a toast.
        assertEquals("请先登录!", toast());
        String token = login("13800000002");
        click(bar(R.id.tv_zan_num));
        // Praise toggles: 1 becomes 2 with the view selected, and a second tap returns it to 1,
        // unselected.
        waitFor(() -> shown(R.id.tv_zan_num).equals("(2)") && bar(R.id.tv_zan_num).isSelected());
        click(bar(R.id.tv_zan_num));
        waitFor(() -> shown(R.id.tv_zan_num).equals("(1)") && !bar(R.id.tv_zan_num).isSelected());
        click(bar(R.id.tv_star_num));
        waitFor(() -> shown(R.id.tv_star_num).equals("(1)") && bar(R.id.tv_star_num).isSelected());
        // Queried with this user's token: praiseCount back at 1 and isCollect 1 show only the
        // collect remains.
        String detail = post(Constant.TRAVEL_DETAIL, "{\"travelsIds\":101,\"token\":\"" + token + "\"}");
        assertTrue(detail, detail.contains("\"praiseCount\":1") && detail.contains("\"isCollect\":1"));
    }

    private void write(String comment) {
        ((EditText) dialog().findViewById(R.id.et_write)).setText(comment);
        // dialog() is read again so the submit goes to the latest dialog.
        click(dialog().findViewById(R.id.btn_submit));
    }

    @Test
    public void writeACommentAndReplyToOne() {
        login("13800000002");
        openTour(101);
        // ll_write opens the comment dialog for the tour itself.
        click(page.findViewById(R.id.ll_write));
        write("风景不错");
        // The new comment by this user, 峨眉山行者, starts with zero praise, and the person count goes
        // from 2 to 3.
        waitFor(() -> "评论成功!".equals(toast()) && commented().contains("峨眉山行者|(0)|风景不错|"));
        assertEquals("3人评论", text(page, R.id.tv_comment_person_num));
        // Row order may change after a new comment, so the row holding 拍得真好！ is chosen by what the
        // list starts with.
        View first = find(commented().startsWith("乐山游客") ? row(comments, 0) : row(comments, 1), "拍得真好！");
        // Clicking the comment's parent view replies to it; the reply follows the existing reply
        // 谢谢！.
        click((View) first.getParent());
        write("同感");
        waitFor(() -> commented().contains("谢谢！|峨眉山行者|(0)|同感|"));
        // The bar counts comments and replies together: the two already shown plus two new make 4.
        assertEquals("(4)", shown(R.id.tv_comment_num));
    }

    @Test
    public void praiseACommentAndAReply() {
        login("13800000001");
        openTour(101);
        // Praising the first comment takes its count from 1 to 2.
        click(row(comments, 0).findViewById(R.id.tv_zan_num));
        waitFor(() -> commented().startsWith("乐山游客|(2)|拍得真好！|"));
        // The first nested reply list in the window holds 谢谢！, so its praise button belongs to the
        // reply, not the comment.
        click(find(row(comments, 0), "谢谢！").getRootView().findViewById(R.id.rv_s_comment).findViewById(R.id.tv_zan_num));
        waitFor(() -> commented().contains("谢谢！") && commented().contains("峨眉山行者|(1)|谢谢！|"));
        // The comment's own praise stays selected after its reply is praised.
        assertTrue(row(comments, 0).findViewById(R.id.tv_zan_num).isSelected());
    }

    @Test
    public void praiseACommentOfATourItsAuthorDeleted() {
        // The author deletes tour 101 on the server before the page opens.
        post(Constant.DELETE_TOUR, "{\"token\":\"" + StlsServer.tokenFor("13800000002") + "\",\"travelsIdStr\":\"101\"}");
        login("13800000001");
        PRouter.getInstance().withInt("id", 101);
        page = open(TourPictureActivity.class);
        comments = page.findViewById(R.id.rv_comment);
        // openTour can't be used because its wait on a title would hang. The page shows the
        // not-found toast yet still lists comments, which can still be praised.
        waitFor(() -> comments.getAdapter().getItemCount() > 0 && "游记不存在或已删除".equals(toast()));
        click(row(comments, 0).findViewById(R.id.tv_zan_num));
        waitFor(() -> commented().startsWith("乐山游客|(2)|拍得真好！|"));
    }

    @Test
    public void scrollingToTheLastCommentLoadsTheNextPage() {
        String token = StlsServer.tokenFor("13800000001");
        // Ten more top-level comments make 11 with the seeded one, so a page of 10 leaves one for
        // the next load.
        for (int i = 0; i < 10; i++) {
            post(Constant.ADD_COMMENT, "{\"token\":\"" + token + "\",\"data\":{\"bizType\":1,\"bizId\":101,\"parentId\":0,\"content\":\"c" + i + "\"}}");
        }
        openTour(101);
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
        // The comments sit inside a scrolling view two parents up, so that view is scrolled
        // instead of the RecyclerView.
        View scroll = (View) comments.getParent().getParent();
        laidOut(scroll, 400).scrollTo(0, 100000);
        waitFor(() -> comments.getAdapter().getItemCount() == 11);
    }

    @Test
    public void shareSaysWhenNeitherWeChatNorQQIsThere() {
        openTour(101);
        click(page.findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.tv_wechat));
        // With WeChat absent the app says so.
        assertEquals("您还没有安装微信", toast());
        click(page.findViewById(R.id.iv_more));
        click(dialog().findViewById(R.id.tv_qzone));
        // The QQ zone share fails with a message starting 分享失败 and closes the share dialog.
        assertTrue(toast(), toast().startsWith("分享失败"));
        assertFalse(dialog().isShown());
    }
}
