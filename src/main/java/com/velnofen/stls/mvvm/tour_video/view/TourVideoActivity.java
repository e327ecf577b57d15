/*
 * Hosts the video tour detail screen, with TourVideoVM doing the loading and actions through the
 * ITourVideo getters. initView registers this activity as the click listener for six views and
 * then builds the view model. onClick routes each click to a view model call. The player follows
 * the activity lifecycle: it is paused and resumed with it, and all GSY videos are released on
 * destroy.
 */
package com.velnofen.stls.mvvm.tour_video.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.tour_video.biz.ITourVideo;
import com.velnofen.stls.mvvm.tour_video.vm.TourVideoVM;
import com.velnofen.stls.operator.OperatorHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频游记-详情页: plays the tour's video (extra id) with its author, text, praise, collect,
 * comments and share.
 */
public class TourVideoActivity extends MyBaseActivity implements ITourVideo, View.OnClickListener {

    private TourVideoVM vm;
    private int id;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tour_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        // Kept for the whole screen: it is the travelsId the view model reads and the target of
        // praise and comments.
        id = PRouter.getInt("id");
        for (int viewId : new int[]{R.id.iv_back, R.id.iv_more, R.id.tv_zan_num, R.id.tv_star_num, R.id.tv_comment_num, R.id.ll_write}) {
            findViewById(viewId).setOnClickListener(this);
        }
        vm = new TourVideoVM(this);
        vm.init();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_more) {
            vm.showPopWindow(findViewById(R.id.layout));
        } else if (viewId == R.id.tv_zan_num) {
            // The view's selected state picks the call: selected means undo, otherwise add. Praise
            // passes false and the tour id.
            if (view.isSelected()) {
                vm.cancelPraise(false, id);
            } else {
                vm.addPraise(false, id);
            }
        } else if (viewId == R.id.tv_star_num) {
            if (view.isSelected()) {
                vm.cancelCollect();
            } else {
                vm.addCollect();
            }
        } else {
            // Reached from tv_comment_num and ll_write, the only other registered ids. parentId is
            // reset to 0 and bizId is set to this tour before the dialog opens, so values left by
            // an earlier reply are overwritten.
            vm.parentId = 0;
            vm.bizId = id;
            vm.showAlterDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getVideoPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getVideoPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // All videos are released before super.onDestroy, and the orientation listener only if the
        // view model created one.
        GSYVideoManager.releaseAllVideos();
        if (vm.orientationUtils != null) {
            vm.orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public StandardGSYVideoPlayer getVideoPlayer() {
        // Looked up on each call; onPause and onResume both depend on it finding the player in the
        // layout.
        return findViewById(R.id.video_player);
    }

    @Override
    public int getTravelsId() {
        return id;
    }

    @Override
    public TextView getContentView() {
        return findViewById(R.id.tv_content);
    }

    @Override
    public TextView getZanTextView() {
        return findViewById(R.id.tv_zan_num);
    }

    @Override
    public TextView getCollectTextView() {
        return findViewById(R.id.tv_star_num);
    }

    @Override
    public TextView getCommentTextView() {
        return findViewById(R.id.tv_comment_num);
    }

    @Override
    public ImageView getAvatarIv() {
        return findViewById(R.id.civ_avatar);
    }

    @Override
    public TextView getNameTv() {
        return findViewById(R.id.tv_name);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return OperatorHelper.getInstance().getToken();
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
}
