/*
 * Home screen fragment that lays out widgets and hands each one to a HomeVm, which builds and
 * fills them through the IHomeBiz getters this class implements. On init it binds the views,
 * builds the view model, sets up every widget, then fires the data requests, so results always
 * find configured views. Pull-to-refresh repeats location and most requests, while load-more and
 * onResume ask only for the recommend list. Location runs through a permission step:
 * permissionSucceed starts an AMapLocationUtil whose callback stores coordinates and city on
 * OperatorHelper before asking the view model for the city list. Clicks open web pages or
 * activities through PRouter, some gated on login.
 */
package com.velnofen.stls.mvvm.nav_home.view;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.velnofen.plib.base.BaseFragment;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.plib.widget.BounceScrollView;
import com.velnofen.plib.widget.NoScrollGridView;
import com.velnofen.stls.R;
import com.velnofen.stls.common.message.UnReadMessageUtils;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.city_change.view.CityChangeActivity;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.message_center.view.MessageCenterActivity;
import com.velnofen.stls.mvvm.nav_home.biz.IHomeBiz;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;
import com.velnofen.stls.mvvm.nav_home.vm.HomeVm;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.AMapLocationUtil;
import com.velnofen.stls.utils.PermissionUtil;
import com.velnofen.stls.utils.WindowHelper;
import com.github.promeg.pinyinhelper.Pinyin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

public class HomeFragment extends BaseFragment implements IHomeBiz {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.bounceScrollView)
    BounceScrollView bounceScrollView;
    @BindView(R.id.gv_nav)
    RecyclerView navGridView;
    @BindView(R.id.iv_message)
    ImageView messageIv;
    @BindView(R.id.top_banner)
    Banner top_banner;
    @BindView(R.id.fakeView)
    View fakeView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.gv_hot)
    NoScrollGridView gv_hot;
    @BindView(R.id.banner_vr)
    Banner banner_vr;
    @BindView(R.id.banner_5g)
    Banner banner_5g;
    @BindView(R.id.banner_video)
    Banner banner_video;
    @BindView(R.id.live_iv)
    ImageView live_iv;
    @BindView(R.id.live_tv)
    TextView live_tv;
    @BindView(R.id.recommendRv)
    RecyclerView recommendRv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_slider)
    LinearLayout ll_slider;
    @BindView(R.id.iv_slider)
    ImageView iv_slider;
    @BindView(R.id.ll_admin)
    RelativeLayout ll_admin;
    @BindView(R.id.iv_admin)
    ImageView iv_admin;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.banner_jingqu)
    Banner banner_jingqu;
    @BindView(R.id.zixunRv)
    RecyclerView zixunRv;
    @BindView(R.id.banner_luxian)
    Banner banner_luxian;
    @BindView(R.id.banner_xczx)
    Banner banner_xczx;

    /**
     * Created in init; stays null until then, which is why onResume checks it before use.
     */
    private HomeVm vm;
    /**
     * Request code passed to requestPermission and compared in permissionSucceed, so only this
     * screen's location request starts a location fix.
     */
    private final int PERMISSION_REQUEST_CODE = 1000;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initBindInject(Object dataBinding, View view) {
        // Fills the @BindView fields and wires the @OnClick handler on the given target using
        // view; every bound field is null until this has run.
        ButterKnife.bind(dataBinding, view);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        WindowHelper.setFakeStatusBar(mContext, fakeView);

        // The view model gets this fragment as its IHomeBiz, so it reaches every widget through
        // the getters below rather than holding views itself.
        vm = new HomeVm(this);

        vm.initScroll();

        initLocation();

        // All init* calls come before the request* calls further down, so each widget is set up
        // before its data can arrive.
        vm.initTopBanner();

        vm.requestAdmin();

        //导航菜单
        vm.initGridView();
        //热门推荐菜单
        vm.initHotGridView();
        //VR
        vm.initVRBanner();
        //视频
        vm.initVideoBanner();
        //5G
        vm.initLiveBanner();
        //热门推荐
        vm.initHotRecyclerView();
        vm.initBanner();
        //精品景区
        vm.initJingquBanner();
        //资讯
        vm.initZixunRecyclerView();
        //自驾路线
        vm.initLuxianBanner();
        vm.initXCZXBanner();

        //请求菜单
        vm.requestMenu();
        vm.requestHotMenu();
        vm.requestBanner();
        vm.requestVRList();
        vm.requestVideoList();
        vm.requestLiveList();
        vm.request5GList();
        //精品景区
        vm.requestJingqu();
        //资讯
        vm.requestZixunList();
        //自驾路线
        vm.requestLuxianList();
        vm.requestXCZXBanner();


        // A refresh asks for location again and repeats the requests, adding the recommend list
        // that init leaves to onResume.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initLocation();

                // Sets the view model's pageIndex back to 1 before the requests, so any request
                // that reads it starts again from the first page.
                vm.pageIndex = 1;
                vm.requestMenu();
                vm.requestHotMenu();
                vm.requestAdmin();
                vm.requestBanner();
                vm.requestVRList();
                vm.requestVideoList();
                vm.requestLiveList();
                vm.request5GList();
                vm.requestRecommendList("1");
                //精品景区
                vm.requestJingqu();
                //资讯
                vm.requestZixunList();
                //自驾路线
                vm.requestLuxianList();
            }
        });

        // Load-more asks only for the recommend list; the rest of the page is not reloaded when
        // the user scrolls to the end.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                vm.requestRecommendList("1");
            }
        });
        //显示提示框
        vm.showTipDialog();

        // Constant.PUSH_URL is static and shared; it is opened once and then cleared, so a later
        // init of this fragment does not open the same page again.
        if (Constant.PUSH_URL != null) {
            PRouter.getInstance().withString("url", Constant.PUSH_URL).navigation(mActivity, WebActivity.class);
            Constant.PUSH_URL = null;
        }

    }


    /**
     * One handler serves every listed view; the switch on the view id picks the target, and ids
     * not listed here never reach it.
     */
    @OnClick({R.id.iv_message, R.id.tv_search, R.id.live_iv, R.id.tv_more_vr,
            R.id.tv_more_5g, R.id.tv_more_video,
            R.id.tv_more_live, R.id.tv_more_jingdian, R.id.ll_admin,
            R.id.ll_address, R.id.tv_more_jingqu, R.id.tv_more_luxian, R.id.tv_more_zixun})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                PRouter.getInstance().withString("url", Constant.WEB_SEARCH).navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_5g:
                // The 5G and live "more" links open the same address with tab=1, while tab=2 and
                // tab=3 below select the VR and video tabs.
                PRouter.getInstance().withString("url", Constant.WEB_LIVE + "?tab=1").navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_live:
                PRouter.getInstance().withString("url", Constant.WEB_LIVE + "?tab=1").navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_jingdian:
                PRouter.getInstance().withString("url", Constant.WEB_BASE + Constant.WEB_JINGDIAN).navigation(getActivity(), WebActivity.class);
                break;
            case R.id.live_iv:
                // liveModel is set only by setLiveModel: before the live data has arrived, or
                // when it held nothing, the tap does nothing.
                if (liveModel == null) break;
                PRouter.getInstance().withString("url", Constant.WEB_LIVE_5G + "/" + liveModel.getVideoId()).navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_vr:
                PRouter.getInstance().withString("url", Constant.WEB_LIVE + "?tab=2").navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_video:
                PRouter.getInstance().withString("url", Constant.WEB_LIVE + "?tab=3").navigation(getActivity(), WebActivity.class);
                break;
            case R.id.iv_message:
                 // Without login the user is sent to LoginActivity instead; returning here has the
                 // same effect as break since nothing follows the switch.
                 if (!OperatorHelper.getInstance().isLogin()) {
                    PRouter.getInstance().navigation(getActivity(), LoginActivity.class);
                    return;
                }
                PRouter.getInstance().navigation(getActivity(), MessageCenterActivity.class);
                break;

            case R.id.ll_address:
                PRouter.getInstance().navigation(getActivity(), CityChangeActivity.class, 233);
                break;
            case R.id.ll_admin:
                // Flips tv_admin between VISIBLE and GONE; a view that is INVISIBLE counts as not
                // visible and so becomes VISIBLE on the first tap.
                tv_admin.setVisibility(tv_admin.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_more_jingqu:
                // A token that is null or empty sends the user to LoginActivity; only a non-empty
                // token opens the page.
                if (OperatorHelper.getInstance().getToken() != null && OperatorHelper.getInstance().getToken().length() != 0) {
                    PRouter.getInstance().withString("url", Constant.WEB_BASE + Constant.WEB_JINGQU).navigation(getActivity(), WebActivity.class);
                } else {
                    PRouter.getInstance().navigation(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_more_zixun:
                PRouter.getInstance().withString("url", Constant.WEB_BASE + Constant.WEB_KUAIBAO).navigation(getActivity(), WebActivity.class);
                break;
            case R.id.tv_more_luxian:
                PRouter.getInstance().withString("url", Constant.WEB_BASE + Constant.WEB_LUXIAN).navigation(getActivity(), WebActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes both message icons, with and without the dot, so the helper can set the one
        // matching the unread state on messageIv.
        UnReadMessageUtils.requestUnReadMsg(this, messageIv, R.drawable.ic_message_white_dot, R.drawable.ic_message_white_normal);
        // vm is null if onResume runs before init, in which case only the unread-message check
        // happens.
        if (vm != null) {
            vm.requestRecommendList("1");
        }
    }

    @Override
    public void toActivity(Object... objects) {

    }


    @Override
    public String getToken() {
        // Reads the token saved under the key "token" in SPUtils' default preferences, not through
        // OperatorHelper as the click handler does.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    /**
     * These getters are the view model's only route to the bound views; each returns the field as
     * bound, so all return null before initBindInject.
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_layout;
    }

    @Override
    public RelativeLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public Banner getTopBanner() {
        return top_banner;
    }

    @Override
    public BounceScrollView getBounceScrollView() {
        return bounceScrollView;
    }

    @Override
    public RecyclerView getNavGridView() {
        return navGridView;
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public RecyclerView getRecommendRv() {
        return recommendRv;
    }

    @Override
    public TextView getTvAddress() {
        return tvAddress;
    }

    @Override
    public ImageView getIvWeather() {
        return ivWeather;
    }

    @Override
    public TextView getTvWeather() {
        return tvWeather;
    }

    @Override
    public TextView getTvTemperature() {
        return tvTemperature;
    }

    @Override
    public NoScrollGridView getGvHot() {
        return gv_hot;
    }

    @Override
    public Banner getVrBanner() {
        return banner_vr;
    }

    @Override
    public Banner getLiveBanner() {
        return banner_5g;
    }

    @Override
    public Banner getVideoBanner() {
        return banner_video;
    }

    @Override
    public LinearLayout getSliderLayout() {
        return ll_slider;
    }

    @Override
    public ImageView getSliderIv() {
        return iv_slider;
    }

    @Override
    public RelativeLayout getAdminLayout() {
        return ll_admin;
    }

    @Override
    public ImageView getAdminIv() {
        return iv_admin;
    }

    @Override
    public TextView getAdminTv() {
        return tv_admin;
    }

    @Override
    public LinearLayout getAddressLayout() {
        return ll_address;
    }

    @Override
    public Banner getJingquBanner() {
        return banner_jingqu;
    }

    @Override
    public RecyclerView getZixunRV() {
        return zixunRv;
    }

    @Override
    public Banner getLuxianBanner() {
        return banner_luxian;
    }

    @Override
    public Banner getXCZXBanner() {
        return banner_xczx;
    }


    /**
     * Set only by setLiveModel; while it is null the live image tap does nothing.
     */
    private VideoListResModel.DataBeanX.DataBean liveModel;

    @Override
    public void setLiveModel(VideoListResModel.DataBeanX.DataBean model) {
        this.liveModel = model;
        // Glide.with(this) ties the load to this fragment's lifecycle, and asGif makes the cover
        // play as an animated GIF.
        Glide.with(this).asGif().load(model.getCover()).into(live_iv);
        live_tv.setText(model.getName());
    }

    /**
     * Called from init and on every refresh, so the explanatory alert can appear each time the
     * check fails.
     */
    public void initLocation() {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // When PermissionUtil.checkPermissions returns true the request goes out at once;
        // otherwise an alert explains the need and the request is made only from its button.
        if (PermissionUtil.checkPermissions(permissions, getContext())) {
            requestPermission(permissions, PERMISSION_REQUEST_CODE);
        } else {
            String permissionMessage = "为了给您提供更完善的服务，需要获取您的：1.位置信息使用权限，以为您提供周边的服务信息景点、天气等服务。请允许";
            AlertUtils.showAlert(getContext(), "权限申请", permissionMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    requestPermission(permissions, PERMISSION_REQUEST_CODE);
                }
            });
        }

    }

    @Override
    public void permissionSucceed(int code) {
        // Other request codes are ignored, so a permission granted elsewhere on this screen never
        // starts location.
        if (code == PERMISSION_REQUEST_CODE) {
            // Uses the application context rather than the activity for the location helper.
            new AMapLocationUtil(getActivity().getApplicationContext(), new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Latitude, longitude, city name and city code go into the shared
                    // OperatorHelper, where the view model's following requests can read them.
                    OperatorHelper.getInstance().setLat(aMapLocation.getLatitude());
                    OperatorHelper.getInstance().setLon(aMapLocation.getLongitude());
                    // The district name is turned into pinyin with an empty separator, so its
                    // syllables run together, then lowercased whatever case the library returns; a
                    // two-character district becomes two joined lowercase syllables.
                    String cityCode = Pinyin.toPinyin(aMapLocation.getDistrict(), "").toLowerCase();
                    OperatorHelper.getInstance().setCityName(aMapLocation.getDistrict());
                    OperatorHelper.getInstance().setCityCode(cityCode);
                    // Runs after the city fields are set, so the city list request sees the newly
                    // located district.
                    vm.requestCityList();
                }

            });
        }
    }
}
