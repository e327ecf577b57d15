/*
 * Starts the live screen with a bundle handed over through PRouter and checks the GSY player on
 * it. The player must show the given title, and its first child, a VideoView, must have been given
 * the given stream URL.
 */
package com.velnofen.stls.mvvm.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.live.view.LiveActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest extends AppTestCase {

    private static StandardGSYVideoPlayer open() {
        // setup runs the lifecycle through resume, so the player is configured before it is
        // returned.
        return Robolectric.buildActivity(LiveActivity.class).setup().get().findViewById(R.id.videoPlayer);
    }

    private static VideoView video(ViewGroup player) {
        // Cast to VideoView so Robolectric's shadow can report the URI the player set.
        return (VideoView) player.getChildAt(0);
    }

    @Test
    public void playsThePagesVideoUnderItsTitle() {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", "http://127.0.0.1/live/jinding.m3u8");
        bundle.putString("title", "金顶日出");
        bundle.putString("cover", "http://127.0.0.1/img/live_jinding.gif");
        // The bundle is handed over before the activity is built, so it is already there when the
        // screen starts.
        PRouter.getInstance().withBundle(bundle);
        StandardGSYVideoPlayer player = open();
        assertEquals("金顶日出", player.getTitleTextView().getText().toString());
        assertEquals("http://127.0.0.1/live/jinding.m3u8", shadowOf(video(player)).getVideoURIString());
    }
}
