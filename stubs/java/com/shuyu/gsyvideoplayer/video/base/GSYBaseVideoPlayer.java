// Stand-in for GSYVideoPlayer's base player view (not served): a cover, a title bar and Android's VideoView.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The cover shows until the video is prepared, and again when it ends or fails. A tap plays or
 * pauses; the back button goes back, the full-screen button turns the activity to landscape and
 * back.
 */
public class GSYBaseVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private String url = "";
    private boolean resumeOnReturn;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(-1, -1));
        backButton = label("返回", Gravity.TOP | Gravity.START);
        titleTextView = label("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        fullscreenButton = label("全屏", Gravity.BOTTOM | Gravity.END);
        videoView.setOnPreparedListener(player -> thumbContainer.setVisibility(GONE));
        videoView.setOnCompletionListener(player -> thumbContainer.setVisibility(VISIBLE));
        videoView.setOnErrorListener((player, what, extra) -> {
            thumbContainer.setVisibility(VISIBLE);
            return true;
        });
        // A tap on the player plays or pauses the video; in GSYVideoPlayer a tap shows or hides
        // the controls, and playback is started from its start button.
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                startPlayLogic();
            }
        });
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        // This only switches the activity between portrait and landscape; GSYVideoPlayer's
        // full-screen button instead opens a full-window copy of the player.
        fullscreenButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    private TextView label(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(-2, -2, gravity));
        return view;
    }

    /** Sets the address and title; the cache flag is taken as given (VideoView streams). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url == null ? "" : url;
        titleTextView.setText(title);
        return this.url.length() > 0;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(-1, -1));
        thumbContainer.setVisibility(VISIBLE);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** Starts playing the address given to setUp; with none the cover stays. */
    public void startPlayLogic() {
        if (url.length() == 0) {
            return;
        }
        GSYVideoManager.register(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        resumeOnReturn = videoView.isPlaying();
        videoView.pause();
    }

    public void onVideoResume() {
        if (resumeOnReturn) {
            resumeOnReturn = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        thumbContainer.setVisibility(VISIBLE);
    }
}
