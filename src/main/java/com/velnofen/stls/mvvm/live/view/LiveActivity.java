package com.velnofen.stls.mvvm.live.view;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseDataBindingAdapter;
import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.live.model.BarrageModel;
import com.velnofen.stls.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a video or live stream: PRouter "videoUrl", "title", "cover" (a page's player), or only
 * "videoId" (the guide and mall pages), with the barrage list below it.
 */
public class LiveActivity extends MyBaseActivity {

    private StandardGSYVideoPlayer videoPlayer;
    private final List<BarrageModel> barrageList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        Bundle bundle = PRouter.getBundle() == null ? new Bundle() : PRouter.getBundle();
        String title = bundle.getString("title");
        videoPlayer = findViewById(R.id.videoPlayer);
        videoPlayer.setUp(bundle.getString("videoUrl"), true,
                title != null ? title : "直播 " + bundle.getLong("videoId"));
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BaseModel.loadImage(cover, bundle.getString("cover"));
        videoPlayer.setThumbImageView(cover);
        RecyclerViewUtils.initGeneralRecyclerView((RecyclerView) findViewById(R.id.rv_barrage),
                new BaseDataBindingAdapter<>(R.layout.adapter_barrage_item, barrageList));
        videoPlayer.startPlayLogic();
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
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
