/*
 * Callback through which VideoAdapter reports the video entry whose page was tapped.
 */
package com.velnofen.stls.mvvm.nav_home.biz;

import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;

/**
 * 视频列表 选中回调
 */
public interface IVideoSelected {
    void selected(VideoListResModel.DataBeanX.DataBean dataBean);
}
