package com.velnofen.stls.mvvm.tour_video.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video tour screen as its view model sees it: the player, the texts and the counters.
 */
public interface ITourVideo extends IMyBaseBiz {

    StandardGSYVideoPlayer getVideoPlayer();

    int getTravelsId();

    TextView getContentView();

    TextView getZanTextView();

    TextView getCollectTextView();

    TextView getCommentTextView();

    ImageView getAvatarIv();

    TextView getNameTv();
}
