/*
 * Contract that a home screen view implements so other code can reach its widgets. These include
 * several Banner carousels for separate content sections, grid and list views, the refresh and
 * bounce-scroll containers, and the title bar parts for weather, address and the admin entry. A
 * slider image and its layout are also exposed. It extends IMyBaseBiz and adds setLiveModel for
 * handing over a single video entry.
 */
package com.velnofen.stls.mvvm.nav_home.biz;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.plib.widget.BounceScrollView;
import com.velnofen.plib.widget.NoScrollGridView;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public interface IHomeBiz extends IMyBaseBiz {
    Banner getBanner();

    Banner getVideoBanner();

    RecyclerView getNavGridView();

    Banner getTopBanner();

    Banner getLuxianBanner();

    Banner getLiveBanner();

    Banner getVrBanner();

    Banner getXCZXBanner();

    Banner getJingquBanner();

    RecyclerView getZixunRV();

    NoScrollGridView getGvHot();

    ImageView getSliderIv();
    LinearLayout getSliderLayout();
    RecyclerView getRecommendRv();

    SmartRefreshLayout getSmartRefreshLayout();

    BounceScrollView getBounceScrollView();

    RelativeLayout getTitleBar();

    TextView getTvTemperature();
    ImageView getIvWeather();
    TextView getTvWeather();

    LinearLayout getAddressLayout();
    TextView getTvAddress();

    RelativeLayout getAdminLayout();
    TextView getAdminTv();
    ImageView getAdminIv();

    /**
     * Takes one entry of the same type that VideoAdapter binds and IVideoSelected reports.
     */
    void setLiveModel(VideoListResModel.DataBeanX.DataBean dataBean);
}
