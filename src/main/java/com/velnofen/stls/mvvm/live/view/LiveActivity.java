/*
 * Plays one stream in a GSYVideoPlayer above a barrage list. initView reads the PRouter bundle,
 * using an empty Bundle when there is none, and either plays the given URL at once or first looks
 * the video up in the video list. play passes the URL and title to the player, builds a cropped
 * thumbnail from the cover and starts playback. The lifecycle methods pause and resume the player
 * along with the activity, and onDestroy releases every GSY video.
 */
package com.velnofen.stls.mvvm.live.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseDataBindingAdapter;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.live.model.BarrageModel;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;
import com.velnofen.stls.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a video or live stream: PRouter "videoUrl", "title", "cover" (a page's player), or only
 * "videoId" (the guide and mall pages: that video's name, cover and link come from the video list),
 * with the barrage list below it.
 */
public class LiveActivity extends MyBaseActivity implements IMyBaseBiz {

    private StandardGSYVideoPlayer videoPlayer;
    /**
     * The activity owns this list and passes it to the adapter by reference, so the barrage list
     * shows whatever this list holds.
     */
    private final List<BarrageModel> barrageList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        Bundle bundle = PRouter.getBundle() == null ? new Bundle() : PRouter.getBundle();
        videoPlayer = findViewById(R.id.videoPlayer);
        RecyclerViewUtils.initGeneralRecyclerView((RecyclerView) findViewById(R.id.rv_barrage),
                new BaseDataBindingAdapter<>(R.layout.adapter_barrage_item, barrageList));
        // The lookup path runs only when there is no videoUrl and a videoId is present. The id is
        // read with getLong, so it must have been stored as a long: 42L becomes "42" and is then
        // compared with each entry's getVideoId().
        if (bundle.getString("videoUrl") == null && bundle.containsKey("videoId")) {
            requestVideo(String.valueOf(bundle.getLong("videoId")));
        } else {
            play(bundle.getString("videoUrl"), bundle.getString("title"), bundle.getString("cover"));
        }
    }

    private void play(String url, String title, String cover) {
        // The second argument turns on GSY's cache-while-playing for this URL.
        videoPlayer.setUp(url, true, title);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is shown in the player until playback draws its first frame.
        BaseModel.loadImage(thumb, cover);
        videoPlayer.setThumbImageView(thumb);
        videoPlayer.startPlayLogic();
    }

    private void requestVideo(String videoId) {
        // Fetches the whole list with an empty parameter map and finds the video on the device.
        // StringCallback calls onStringRes only when the status is "1"; otherwise it shows a toast
        // and nothing plays.
        RetrofitClient.getInstance().get(Constant.API_VIDEO_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance().get())
                .execute(new StringCallback(this) {
                    @Override
                    public void onStringRes(String res) {
                        for (VideoListResModel.DataBeanX.DataBean video
                                : new Gson().fromJson(res, VideoListResModel.class).getData().getData()) {
                            // Every entry with a matching id calls play, so the last match is what
                            // ends up in the player. If no entry matches, the player is never set
                            // up.
                            if (videoId.equals(video.getVideoId())) {
                                play(video.getInterlinkage(), video.getName(), video.getCover());
                            }
                        }
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void toActivity(Object... args) {
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    @Override
    protected void onPause() {
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoPlayer.onVideoResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases every video GSYVideoManager holds, not just this screen's player.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
