/*
 * Drives the home screen. Each init method wires a view from IHomeBiz to a backing list and
 * adapter, and sets how taps are routed through PRouter. Each request method fetches JSON through
 * RetrofitClient, parses it with Gson, replaces or appends to the matching list and notifies the
 * adapter. The lists are created only inside the init methods, so each init must run before its
 * paired request, or the response callback finds a null list. requestCityList settles the current
 * city in CityModelHelper, may offer a city switch through a popup, and then chains
 * requestTopBgBanner and requestWeather with that city's code. Scroll, paging and refresh state
 * are shared with the host through iHomeBiz and the public pageIndex and timer fields.
 */
package com.velnofen.stls.mvvm.nav_home.vm;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.http.retrofit.ResCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.utils.MeasureUnitTranUtil;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.plib.widget.BounceScrollView;
import com.velnofen.stls.R;
import com.velnofen.stls.base.BaseDataBindingAdapter;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.about_us.view.AboutUsActivity;
import com.velnofen.stls.mvvm.city_change.model.CityResModel;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.nav_home.adapter.DiscountAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.GridViewHomeMenuAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.HotMenuAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.JingquAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.LiveAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.LuxianAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.RecommendAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.VRAdapter;
import com.velnofen.stls.mvvm.nav_home.adapter.VideoAdapter;
import com.velnofen.stls.mvvm.nav_home.biz.IChangeCityBiz;
import com.velnofen.stls.mvvm.nav_home.biz.IHomeBiz;
import com.velnofen.stls.mvvm.nav_home.biz.IVideoSelected;
import com.velnofen.stls.mvvm.nav_home.loader.MyBannerAdapter;
import com.velnofen.stls.mvvm.nav_home.model.HomeMenuModel;
import com.velnofen.stls.mvvm.nav_home.model.HomeMenuResModel;
import com.velnofen.stls.mvvm.nav_home.model.JingquResModel;
import com.velnofen.stls.mvvm.nav_home.model.LiveModel;
import com.velnofen.stls.mvvm.nav_home.model.LuxianModel;
import com.velnofen.stls.mvvm.nav_home.model.VRModel;
import com.velnofen.stls.mvvm.nav_home.model.ZixunModel;
import com.velnofen.stls.mvvm.nav_home.ppw.CityPopupWindow;
import com.velnofen.stls.mvvm.nav_home.res_model.BannerResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.DiscountResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.RecommendResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.RecommendTypeResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoTypeResModel;
import com.velnofen.stls.mvvm.nav_home.res_model.WeatherResModel;
import com.velnofen.stls.mvvm.other_web_view.view.OtherWebViewActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.CityModelHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kevin.photo_browse.utils.PicassoHelper;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public class HomeVm {
    /**
     * Host screen that supplies the activity and the views this class reads and updates; every
     * callback reaches the UI through it.
     */
    private IHomeBiz iHomeBiz;
    /**
     * Created the first time the city popup is shown. While it is non-null, showCityChangePopWind
     * builds a popup but does not show it.
     */
    public Timer timer;
    /**
     * Items of the main banner, each either a drawable resource id or an image URL string. After
     * requestBanner it is index-aligned with bannerObjList, so a tapped position maps to its data
     * record.
     */
    private List<Object> bannerList;
    /**
     * Full banner records carrying the tap link and the isBack flag. They stay empty until the
     * first requestBanner response, while bannerList already holds the placeholder image.
     */
    private List<BannerResModel.DataBean> bannerObjList;
    /**
     * Same pairing as bannerList and bannerObjList, for the banner filled by requestXCZXBanner.
     */
    private List<Object> xczxBannerList;
    private List<BannerResModel.DataBean> xczxBannerObjList;
    /**
     * Images for the top background banner. requestTopBgBanner falls back to the title drawable
     * when the server returns nothing, so it is never left empty.
     */
    private List<Object> topBannerList;
    /**
     * Backing list of gridAdapter, rebuilt on each requestMenu response. The grid tap handler
     * reads items from it by adapter position.
     */
    private List<HomeMenuModel> homeMenuModelList;
    /**
     * Backing list of hotMenuAdapter, rebuilt by requestHotMenu and read by position in the hot
     * grid tap handler.
     */
    private List<HomeMenuModel> homeHotModelList;
    private GridViewHomeMenuAdapter gridAdapter;
    private HotMenuAdapter hotMenuAdapter;
    public Dialog dialog;
    private List<DiscountResModel.DataBeanX.DataBean> discountList;
    private DiscountAdapter discountsAdapter;
    private List<RecommendTypeResModel.DataBeanX.DataBean> recommendTypeList;

    /**
     * Only stores the host; no view is touched until an init method is called.
     */
    public HomeVm(IHomeBiz iHomeBiz){
        this.iHomeBiz = iHomeBiz;
    }

    /**
     * Fades the title bar in as the page scrolls: the bar is transparent at the top and fully
     * opaque once the scroll offset passes 185dp.
     */
    public void initScroll() {
        // 185dp converted to pixels for the current screen density; scroll offsets below are
        // compared against this value.
        int height = MeasureUnitTranUtil.dip2px(iHomeBiz.getActivity(),185);

        iHomeBiz.getBounceScrollView().setOnScrollListener(new BounceScrollView.OnScrollListener() {
            // Held in the listener rather than per call, so the last alpha carries over between
            // scroll events.
            int alpha = 0;
            float scale = 0.0f;
            @Override
            public void onScrolling(int x, int y) {
                    // Within the fade distance, alpha follows the offset linearly. For example,
                    // with height 555px and y 111, scale is 0.2 and alpha is (int)(255 * 0.2) =
                    // 51.
                    if (y <= height){
                        scale = (float) (y*1.0 / height);
                        alpha = (int) (255*scale);
                    }else {
                        // Past the fade distance alpha is forced to fully opaque, so a fling that
                        // jumps over the threshold in one event still leaves a solid bar.
                        if (alpha<255){
                            alpha = 255;
                        }
                    }
                    // Only the alpha channel varies; the red, green and blue components stay
                    // fixed.
                    iHomeBiz.getTitleBar().setBackgroundColor(Color.argb(alpha,55,217,130));
            }
        });

    }

    /**
     * Shows one local drawable in the top banner until requestTopBgBanner refills the same list.
     * The banner advances every 5000 ms.
     */
    public void initTopBanner() {
        topBannerList = new ArrayList<>();
        topBannerList.add(R.drawable.bg_home_title);

        // requestTopBgBanner later clears and refills this same list object and notifies the
        // banner's adapter, rather than setting a new adapter.
        iHomeBiz.getTopBanner().setAdapter(new MyBannerAdapter(topBannerList))
                .setIndicator(new CircleIndicator(iHomeBiz.getActivity())).setIndicatorGravity(IndicatorConfig.Direction.CENTER).setLoopTime(5000).start();
    }


    /**
     * Sets up the horizontal menu strip, a slider indicator that follows its scroll position, and
     * the tap routing for menu items. requestMenu fills the list afterwards.
     */
    public void initGridView() {
        homeMenuModelList = new ArrayList<>();
        gridAdapter = new GridViewHomeMenuAdapter(R.layout.adapter_layout_home_menu,homeMenuModelList);
        RecyclerViewUtils.initHorizontalRecyclerView(iHomeBiz.getNavGridView(),gridAdapter);
        iHomeBiz.getNavGridView().setAdapter(gridAdapter);

        // The scroll listener is attached only on API 23 and above; on older devices the slider
        // keeps its initial margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iHomeBiz.getNavGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //滚动进度百分比
                    int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();//水平滚动了多少像素
                    int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();//水平滚动范围
                    int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();//可见区域的宽度
                    // Fraction of the scrollable distance already covered, from 0 at the left end
                    // to 1 at the right end. For example, offset 150, range 1000 and extent 700
                    // give 150 / 300 = 0.5.
                    double pro = computeHorizontalScrollOffset / (double) (computeHorizontalScrollRange - computeHorizontalScrollExtent);//整体的滚动百分比

                    //滚动过程中最大可移动多少像素
                    int sliderDis = MeasureUnitTranUtil.dip2px(iHomeBiz.getActivity(),15);
                    // The slider can travel at most 15dp. Continuing the example, with 15dp = 45px
                    // a fraction of 0.5 gives a left margin of (int)22.5 = 22px.
                    int currentX = (int) (sliderDis * pro);//当前移动多少像素
                    // The cast assumes the slider's parent is a LinearLayout. Any exception from
                    // updating the margin is caught, so the list keeps scrolling and only the
                    // slider stops moving.
                    try {
                        //设置移动距离左边距
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iHomeBiz.getSliderIv().getLayoutParams();
                        layoutParams.leftMargin = currentX;
                        iHomeBiz.getSliderIv().setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            });
        }


        // Routes a tapped menu item by its link. Items with no link open the WEB_BUILDING page in
        // OtherWebViewActivity. Linked items require login and then open in WebActivity, with
        // extra rules for one named menu and for links containing "token".
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (homeMenuModelList.get(position).getInterlinkage() != null&&
                        homeMenuModelList.get(position).getInterlinkage().length()>0){
                    // Login is checked before any linked item opens. When not logged in, the user
                    // is sent to LoginActivity and nothing else happens on this tap.
                    if (!OperatorHelper.getInstance().isLogin()){
                        PRouter.getInstance()
                                .navigation(iHomeBiz.getActivity(), LoginActivity.class);
                        return;
                    }
                    // Matched by exact menu name. This item needs a bound phone number, so users
                    // without one go to the page built from WEB_BASE and BIND_PHONE instead of the
                    // item's own link.
                    if (homeMenuModelList.get(position).getMenu().equals("冰雪大派送")){
                        if (TextUtils.isEmpty(OperatorHelper.getInstance().getPhoneNumber())){
                            String url = Constant.WEB_BASE + Constant.BIND_PHONE;
                            PRouter.getInstance()
                                    .withString("url",url)
                                    .navigation(iHomeBiz.getActivity(), WebActivity.class);
                        }else {
                            String url = homeMenuModelList.get(position).getInterlinkage();
                            PRouter.getInstance()
                                    .withString("url",url)
                                    .navigation(iHomeBiz.getActivity(), WebActivity.class);
                        }
                        // Returning here keeps this item out of the token handling below, even if
                        // its link contains "token".
                        return;
                    }

                    // The token is appended as-is to the end of the link, so the link text is
                    // expected to end where the value belongs. For example, a link ending in
                    // "?token=" becomes "?token=abc" for token "abc".
                    if (homeMenuModelList.get(position).getInterlinkage().contains("token")) {
                        String token = OperatorHelper.getInstance().getToken();
                        if (token != null && token.length() > 0) {
                            String url = homeMenuModelList.get(position).getInterlinkage() + token;
                            PRouter.getInstance()
                                    .withString("url", url)
                                    .navigation(iHomeBiz.getActivity(), WebActivity.class);
                        } else {
                            // A null or empty token sends the user to login, even though the
                            // isLogin check above passed.
                            PRouter.getInstance()
                                    .navigation(iHomeBiz.getActivity(), LoginActivity.class);
                        }
                    } else {
                        String url = homeMenuModelList.get(position).getInterlinkage();
                        PRouter.getInstance()
                                .withString("url", url)
                                .navigation(iHomeBiz.getActivity(), WebActivity.class);
                    }
                }else {
                    // A null or empty link opens the shared WEB_BUILDING page, in
                    // OtherWebViewActivity rather than WebActivity.
                    String url = Constant.WEB_BUILDING;
                    PRouter.getInstance()
                            .withString("url",url)
                            .navigation(iHomeBiz.getActivity(), OtherWebViewActivity.class);
                }
            }
        });
    }

    /**
     * Sets up the hot menu grid. Unlike the main menu, taps need no login, and links open
     * unchanged with no token handling.
     */
    public void initHotGridView() {
        homeHotModelList = new ArrayList<>();
        hotMenuAdapter = new HotMenuAdapter(iHomeBiz.getActivity(),homeHotModelList);
        iHomeBiz.getGvHot().setAdapter(hotMenuAdapter);

        iHomeBiz.getGvHot().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same fallback as the main menu: a null or empty link opens WEB_BUILDING in
                // OtherWebViewActivity.
                if (homeHotModelList.get(position).getInterlinkage() != null&&
                        homeHotModelList.get(position).getInterlinkage().length()>0){
                    String url = homeHotModelList.get(position).getInterlinkage();
                    PRouter.getInstance()
                            .withString("url",url)
                            .navigation(iHomeBiz.getActivity(), WebActivity.class);
                }else {
                    String url = Constant.WEB_BUILDING;
                    PRouter.getInstance()
                            .withString("url",url)
                            .navigation(iHomeBiz.getActivity(), OtherWebViewActivity.class);
                }
            }
        });

    }

    /**
     * Creates the main banner with a placeholder image, a 3000 ms loop and tap routing;
     * requestBanner later swaps in server images.
     */
    public void initBanner() {
        bannerList = new ArrayList<>();
        bannerObjList = new ArrayList<>();
        bannerList.add(R.drawable.img_error_home_banner);
        iHomeBiz.getBanner().setAdapter(new MyBannerAdapter(bannerList))
                .setLoopTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // While only the placeholder is shown, bannerObjList is empty, so
                        // get(position) throws and the catch turns the tap into nothing. The same
                        // holds for any position without a matching record.
                        try {
                            if (bannerObjList.get(position).getInterlinkage() != null&&
                                    bannerObjList.get(position).getInterlinkage().length()>0){
                                // Links containing "homeBanner" are treated as paths under
                                // WEB_BASE and prefixed with it; other links open as given. In
                                // both branches, isBack 0 opens WebActivity and any other value
                                // opens OtherWebViewActivity.
                                if(bannerObjList.get(position).getInterlinkage().contains("homeBanner")){
                                    PRouter.getInstance()
                                            .withString("url",Constant.WEB_BASE+bannerObjList.get(position).getInterlinkage())
                                            .navigation(iHomeBiz.getActivity(), bannerObjList.get(position).getIsBack()==0?WebActivity.class:OtherWebViewActivity.class);
                                }else {
                                    PRouter.getInstance()
                                            .withString("url",bannerObjList.get(position).getInterlinkage())
                                            .navigation(iHomeBiz.getActivity(), bannerObjList.get(position).getIsBack()==0?WebActivity.class:OtherWebViewActivity.class);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .start();

    }


    /**
     * Sets up the vertical list filled by requestZixunList. A tap opens the detail page for the
     * tapped item's content id.
     */
    public void initZixunRecyclerView() {
        zixunList = new ArrayList<>();
        zixunAdapter = new BaseDataBindingAdapter(R.layout.adapter_zixun_item,zixunList);
        RecyclerViewUtils.initGeneralRecyclerView(iHomeBiz.getZixunRV(),zixunAdapter);

        zixunAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail URL is WEB_BASE + WEB_KUAIBAO_DETAIL + contentId, with no separator added
            // here.
            PRouter.getInstance()
                    .withString("url", Constant.WEB_BASE+Constant.WEB_KUAIBAO_DETAIL+zixunList.get(position).getContentId())
                    .navigation(iHomeBiz.getActivity(), WebActivity.class);
        });


    }

    LuxianAdapter luxianAdapter;
    private List<LuxianModel.DataBeanX.DataBean> luxianList;

    /**
     * The banner shows neighbouring pages at its sides through setBannerGalleryEffect and does not
     * auto-advance; requestLuxianList fills luxianList and notifies luxianAdapter.
     */
    public void initLuxianBanner() {
        luxianList = new ArrayList<>();
        luxianAdapter = new LuxianAdapter(luxianList);
        iHomeBiz.getLuxianBanner().setAdapter(luxianAdapter)
                .setBannerGalleryEffect(13,0,1)
                .isAutoLoop(false).start();
    }

    private List<VideoListResModel.DataBeanX.DataBean> videoList;
    private VideoAdapter videoAdapter;
    /**
     * Selecting a video card opens WEB_VIDEO_DETAIL with "/" and the video id appended. Auto-loop
     * is off, and requestVideoList fills videoList.
     */
    public void initVideoBanner(){
        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(videoList, new IVideoSelected() {
            @Override
            public void selected(VideoListResModel.DataBeanX.DataBean dataBean) {
                // The adapter hands back the selected data record itself, so the URL is built from
                // that record rather than from a list position.
                PRouter.getInstance()
                        .withString("url", Constant.WEB_VIDEO_DETAIL+"/"+dataBean.getVideoId())
                        .navigation(iHomeBiz.getActivity(),WebActivity.class);
            }
        });
        iHomeBiz.getVideoBanner().setAdapter(videoAdapter)
                .setBannerGalleryEffect(16,0,1)
                .isAutoLoop(false).start();
    }
    
    private List<LiveModel> liveList;
    private LiveAdapter liveAdapter;
    /**
     * Selecting a live card opens WEB_LIVE_5G with "/" and the video id appended. The adapter
     * receives LiveModel groups of up to three entries, built by requestLiveList.
     */
    public void initLiveBanner(){
        liveList = new ArrayList<>();
        liveAdapter = new LiveAdapter(liveList, new IVideoSelected() {
            @Override
            public void selected(VideoListResModel.DataBeanX.DataBean dataBean) {
                PRouter.getInstance()
                        .withString("url", Constant.WEB_LIVE_5G+"/"+dataBean.getVideoId())
                        .navigation(iHomeBiz.getActivity(),WebActivity.class);
            }
        });
        iHomeBiz.getLiveBanner().setAdapter(liveAdapter).start();
    }

    private JingquAdapter jingquAdapter;
    private List<JingquResModel.ResultsBean.StatesBean> jingquList;
    /**
     * The banner holds at most three entries, because requestJingqu trims the server list to its
     * first three states.
     */
    public void initJingquBanner() {
        jingquList = new ArrayList<>();
        jingquAdapter = new JingquAdapter(jingquList);
        iHomeBiz.getJingquBanner().setAdapter(jingquAdapter)
                .setBannerGalleryEffect(13,0,1)
                .isAutoLoop(false).start();
    }

    private ArrayList<VRModel> vrList;
    private VRAdapter vrAdapter;
    /**
     * Selecting a VR entry opens the entry's own link with isNeedBack set to true. Entries arrive
     * packed in pairs by requestVRList.
     */
    public void initVRBanner() {
        vrList = new ArrayList<>();
        vrAdapter = new VRAdapter(vrList, new IVideoSelected() {
            @Override
            public void selected(VideoListResModel.DataBeanX.DataBean dataBean) {
                PRouter.getInstance()
                        .withString("url", dataBean.getInterlinkage())
                        .withBoolean("isNeedBack",true)
                        .navigation(iHomeBiz.getActivity(),WebActivity.class);
            }
        });
        iHomeBiz.getVrBanner().setAdapter(vrAdapter)
                .start();
    }

    /**
     * Same placeholder and parallel-list pattern as initBanner. Every non-empty link opens
     * directly in WebActivity, with no WEB_BASE prefix and no isBack check.
     */
    public void initXCZXBanner() {
        xczxBannerList = new ArrayList<>();
        xczxBannerObjList = new ArrayList<>();
        xczxBannerList.add(R.drawable.img_error_home_banner);
        iHomeBiz.getXCZXBanner().setAdapter(new MyBannerAdapter(xczxBannerList))
                .setLoopTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        try {
                            // An out-of-range position, for example while only the placeholder is
                            // shown, throws inside the try and is swallowed, so the tap does
                            // nothing.
                            if (xczxBannerObjList.get(position).getInterlinkage() != null&&
                                    xczxBannerObjList.get(position).getInterlinkage().length()>0){
                                PRouter.getInstance()
                                        .withString("url",xczxBannerObjList.get(position).getInterlinkage())
                                        .navigation(iHomeBiz.getActivity(),WebActivity.class);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .start();
    }


    private List<RecommendResModel.DataBeanX.DataBean> recommendList;
    private RecommendAdapter recommendAdapter;
    /**
     * Sets up the recommended list. A tap needs a non-empty token; without one the user goes to
     * login and the detail page is not opened.
     */
    public void initHotRecyclerView() {
        recommendList = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(R.layout.adapter_hot_item,recommendList);
        RecyclerViewUtils.initGeneralRecyclerView(iHomeBiz.getRecommendRv(),recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (OperatorHelper.getInstance().getToken() == null||
                        OperatorHelper.getInstance().getToken().length() == 0){
                    PRouter.getInstance()
                            .navigation(iHomeBiz.getActivity(), LoginActivity.class);
                    return;
                }
                // The detail URL is WEB_BASE + WEB_JINGDIAN_DETAIL + bizId, followed by a fixed
                // backApp=1 query parameter.
                PRouter.getInstance()
                        .withString("url",Constant.WEB_BASE+Constant.WEB_JINGDIAN_DETAIL + recommendList.get(position).getBizId()+"?backApp=1")
                        .navigation(iHomeBiz.getActivity(),WebActivity.class);
            }
        });
    }
    



    /**
     * Fetches the main menu by its menu code, rebuilds homeMenuModelList from the response and
     * ends the pull-to-refresh.
     */
    public void requestMenu() {

        RetrofitClient.getInstance().get(Constant.API_MENU)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("code","sycd")
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // Refresh is finished before parsing, so the spinner stops even if the
                        // parsing below throws.
                        iHomeBiz.getSmartRefreshLayout().finishRefresh();
                        Gson gson = new Gson();
                        HomeMenuResModel resModel = gson.fromJson(res, HomeMenuResModel.class);
                        // The list is cleared and refilled in place because gridAdapter was built
                        // around this same list object in initGridView.
                        homeMenuModelList.clear();
                        for (int i=0;i<resModel.getData().size();i++){
                            HomeMenuResModel.DataBean dataBean = resModel.getData().get(i);

                            // Every item gets the same fixed text colour and a fixed 0; only icon,
                            // name, link and code come from the response.
                            homeMenuModelList.add(new HomeMenuModel(dataBean.getIcon(),dataBean.getName(),"#141212",
                                    0,dataBean.getInterlinkage(),dataBean.getCode()));
                        }

                        gridAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same request as requestMenu but with a different menu code, feeding the hot menu grid. It
     * does not finish the refresh.
     */
    public void requestHotMenu() {

        RetrofitClient.getInstance().get(Constant.API_MENU)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("code","syzbcd")
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        HomeMenuResModel resModel = gson.fromJson(res, HomeMenuResModel.class);
                        homeHotModelList.clear();
                        for (int i=0;i<resModel.getData().size();i++){
                            HomeMenuResModel.DataBean dataBean = resModel.getData().get(i);
                            homeHotModelList.add(new HomeMenuModel(dataBean.getIcon(),dataBean.getName(),"#141212",
                                    0,dataBean.getInterlinkage(),dataBean.getCode()));
                        }
                        hotMenuAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Fetches a single floating entry through the same menu API. Only the first returned item is
     * used, and the layout is hidden when the list is empty.
     */
    public void requestAdmin() {

        RetrofitClient.getInstance().get(Constant.API_MENU)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("code","ldsc")
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        HomeMenuResModel resModel = gson.fromJson(res, HomeMenuResModel.class);
                        if (resModel.getData().size()>0){
                            iHomeBiz.getAdminLayout().setVisibility(View.VISIBLE);
                            HomeMenuResModel.DataBean dataBean = resModel.getData().get(0);
                            // The icon goes into the image view, but the tap listener is attached
                            // to the text view below, not to the image.
                            PicassoHelper.load(dataBean.getIcon(),iHomeBiz.getAdminIv());
                            // A new listener is set on each successful response. A tap opens the
                            // item's link and then hides only the text view; the surrounding
                            // layout stays visible.
                            iHomeBiz.getAdminTv().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PRouter.getInstance()
                                            .withString("url",dataBean.getInterlinkage())
                                            .navigation(iHomeBiz.getActivity(),WebActivity.class);
                                    iHomeBiz.getAdminTv().setVisibility(View.GONE);
                                }
                            });
                        }else {
                            iHomeBiz.getAdminLayout().setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Loads the area's city list and settles the current city in CityModelHelper. It may offer a
     * switch to the located city, then loads the top banner and weather for the stored city code.
     */
    public void requestCityList() {

        RetrofitClient.getInstance().get(Constant.API_CITY)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("adCode","qy-ls")
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        CityResModel resModel = gson.fromJson(res, CityResModel.class);

                        // A copy of the server list is kept so the popup's callback can search it
                        // later, after this response has been handled.
                        ArrayList<CityResModel.DataBean> cityModelList = new ArrayList<>();
                        cityModelList.addAll(resModel.getData());

                        // Counts listed cities whose name appears in the located city name; the
                        // check below uses it to tell whether the located city is one the list
                        // knows.
                        int finalCount = 0;
                        for (CityResModel.DataBean addresBean:cityModelList){
                            // With no stored area id (0), the city is chosen by matching names
                            // against the located city; if several match, the last one in list
                            // order wins.
                            if  (CityModelHelper.getInstance().getCityModel().getAreaId() == 0){

                                if (OperatorHelper.getInstance().getCityName().contains(addresBean.getName())){
                                    CityModelHelper.getInstance().setAreaId(addresBean.getAreaId());
                                    CityModelHelper.getInstance().setImage(addresBean.getCover());
                                    CityModelHelper.getInstance().setName(addresBean.getName());
                                    CityModelHelper.getInstance().setCode(addresBean.getCityCode());
                                }
                            }else {

                                // With a stored area id, the record with that id is written back,
                                // so its image, name and code follow the server's current values.
                                if (CityModelHelper.getInstance().getCityModel().getAreaId() == addresBean.getAreaId()){
                                    CityModelHelper.getInstance().setAreaId(addresBean.getAreaId());
                                    CityModelHelper.getInstance().setImage(addresBean.getCover());
                                    CityModelHelper.getInstance().setName(addresBean.getName());
                                    CityModelHelper.getInstance().setCode(addresBean.getCityCode());
                                }
                            }

                            if (OperatorHelper.getInstance().getCityName().contains(addresBean.getName())){
                                finalCount ++;
                            }

                        }

                        // The popup is offered only when the located name matches at least one
                        // listed city and does not contain the stored city's name. For example,
                        // located "A City" and stored "B" give finalCount 1 and no match, so the
                        // popup appears.
                        if (finalCount>0&&
                                !OperatorHelper.getInstance().getCityName().contains(CityModelHelper.getInstance().getCityModel().getName())){
                            showCityChangePopWind(OperatorHelper.getInstance().getCityName(),cityModelList);
                        }

                        // Runs whether or not the popup is shown, so the page always loads data
                        // for the stored city. If nothing matched, this is whatever code
                        // CityModelHelper already held.
                        String code = CityModelHelper.getInstance().getCityModel().getCode();

                        requestTopBgBanner(code);
                        requestWeather(code);

                    }
                });
    }

    /**
     * Shows the city switch popup anchored to the address layout and dismisses it after 20
     * seconds. Accepting stores the city whose name the located name contains, then reloads the
     * top banner and weather.
     */
    private void showCityChangePopWind(String name,ArrayList<CityResModel.DataBean> cityModelList) {
            CityPopupWindow cityPopupWindow = new CityPopupWindow(iHomeBiz.getActivity(), name, new IChangeCityBiz() {
            @Override
            public void changeCity(String cityName) {

                // Matching uses name, the located city text captured when the popup was created.
                // Each containment hit overwrites the stored city, so the last match wins.
                for (CityResModel.DataBean addresBean:cityModelList){
                    if (name.contains(addresBean.getName())){
                        CityModelHelper.getInstance().setAreaId(addresBean.getAreaId());
                        CityModelHelper.getInstance().setImage(addresBean.getCover());
                        CityModelHelper.getInstance().setName(addresBean.getName());
                        CityModelHelper.getInstance().setCode(addresBean.getCityCode());
                    }
                }

                // Read back after the loop, so if no city matched, the banner and weather reload
                // for the previously stored code.
                String code = CityModelHelper.getInstance().getCityModel().getCode();

                requestTopBgBanner(code);
                requestWeather(code);
            }
        });

        // Only the first call shows the popup and starts the timer. Later calls still build a
        // popup object but skip showing it while timer is non-null.
        if (timer == null){
            cityPopupWindow.showPopupWindow(iHomeBiz.getAddressLayout());
            timer = new Timer();
            // TimerTask runs on the timer's own background thread, so dismissing goes through
            // runOnUiThread, and cancelling then ends that thread. 1000*20L is 20 seconds in
            // milliseconds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    iHomeBiz.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cityPopupWindow.dismiss();
                            timer.cancel();
                        }
                    });
                }
            },1000*20L);
        }
    }

    /**
     * Loads weather for a city code appended directly to API_WEATHER. No shared headers are sent,
     * and the body is read as a raw string rather than through StringCallback.
     */
    public void requestWeather(String cityCode) {

        RetrofitClient.getInstance().get(Constant.API_WEATHER+cityCode)
                .execute(new ResCallback<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody object) {
                        try {
                            // ResponseBody.string() reads the whole body in one go and can throw
                            // IOException, which is shown as a toast with its message.
                            String res = object.string();
                            Gson gson = new Gson();
                            WeatherResModel resModel = gson.fromJson(res, WeatherResModel.class);

                            // Exact match on a fixed failure message: the query name is still
                            // shown, dashes replace weather and temperature, and the weather icon
                            // keeps its previous image.
                            if (resModel.getMessage().equals("查询失败")){
                                iHomeBiz.getTvAddress().setText(resModel.getQueryName());
                                iHomeBiz.getTvWeather().setText("-");
                                iHomeBiz.getTvTemperature().setText("-℃");
                                return;
                            }

                            // On success the icon, place name, daytime weather and current
                            // temperature all come from today's entry of the weather payload.
                            PicassoHelper.load(resModel.getWeatherJson().getToday().getIconsitetianqi2(),iHomeBiz.getIvWeather());
                            iHomeBiz.getTvAddress().setText(resModel.getWeatherJson().getName());
                            iHomeBiz.getTvWeather().setText(resModel.getWeatherJson().getToday().getWeather_day());
                            iHomeBiz.getTvTemperature().setText(resModel.getWeatherJson().getToday().getCur_temp());
                        } catch (IOException e) {
                            ToastUtils.showShort(iHomeBiz.getActivity(),"数据异常，Error："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only shows a toast; the weather fields keep their
                        // previous values.
                        ToastUtils.showShort(iHomeBiz.getActivity(),"天气加载失败");
                    }
                });

    }

    /**
     * Loads top background images for one area code at banner position 1; it is called from the
     * city flow rather than directly by the page.
     */
    public void requestTopBgBanner(String adCode) {

        RetrofitClient.getInstance().get(Constant.API_BANNER)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("position",1)
                        .add("code",adCode)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        BannerResModel bannerResModel = gson.fromJson(res, BannerResModel.class);
                        topBannerList.clear();
                        // An empty result falls back to the local title drawable, so the top
                        // banner always has at least one item.
                        if (bannerResModel.getData().size() == 0){
                            topBannerList.add(R.drawable.bg_home_title);
                        }else {
                            for (BannerResModel.DataBean dataBean:bannerResModel.getData()){
                                topBannerList.add(dataBean.getImgUrl());
                            }
                        }

                        iHomeBiz.getTopBanner().getAdapter().notifyDataSetChanged();
                    }
                });

    }

    /**
     * Banner position 3 with no area code. Both parallel lists are rebuilt together so tap
     * positions keep matching their records.
     */
    public void requestXCZXBanner() {

        RetrofitClient.getInstance().get(Constant.API_BANNER)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("position",3)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        BannerResModel bannerResModel = new Gson().fromJson(res, BannerResModel.class);
                        xczxBannerList.clear();
                        xczxBannerObjList.clear();
                        for (BannerResModel.DataBean dataBean:bannerResModel.getData()){
                            xczxBannerList.add(dataBean.getImgUrl());
                            xczxBannerObjList.add(dataBean);
                        }
                        iHomeBiz.getXCZXBanner().getAdapter().notifyDataSetChanged();
                    }
                });

    }

    /**
     * Main banner at banner position 2; it also ends the pull-to-refresh. An empty response leaves
     * both lists empty, since clear also removes the placeholder image.
     */
    public void requestBanner() {

        RetrofitClient.getInstance().get(Constant.API_BANNER)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("position",2)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        iHomeBiz.getSmartRefreshLayout().finishRefresh();
                        Gson gson = new Gson();
                        BannerResModel bannerResModel = gson.fromJson(res, BannerResModel.class);
                        bannerList.clear();
                        bannerObjList.clear();
                        // Image and record are added in the same step, which keeps bannerList and
                        // bannerObjList the same length and index-aligned.
                        for (BannerResModel.DataBean dataBean:bannerResModel.getData()){
                            bannerList.add(dataBean.getImgUrl());
                            bannerObjList.add(dataBean);
                        }
                        iHomeBiz.getBanner().getAdapter().notifyDataSetChanged();
                    }
                });

    }

    /**
     * Fetches up to six entries of video type 2 and packs them into pairs for the VR banner; any
     * parse or null-data exception is caught and printed.
     */
    public void requestVRList() {

        RetrofitClient.getInstance().get(Constant.API_VIDEO_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("videoType","2")
                        .add("pageSize",6)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            Gson gson = new Gson();
                            VideoListResModel resModel = gson.fromJson(res, VideoListResModel.class);
                            vrList.clear();

                            if (resModel.getData().getData()!=null&&
                                    resModel.getData().getData().size()>0){
                                VRModel vrModel = null;
                                // 每两个视频为一组
                                for (int i=0;i<resModel.getData().getData().size();i++){
                                    // An even index starts a new group, so five entries give
                                    // groups {0,1}, {2,3} and {4}; the last group may hold a
                                    // single entry.
                                    if (i%2 == 0){
                                        vrModel = new VRModel();
                                        vrList.add(vrModel);
                                    }

                                    vrModel.getArrayList().add(resModel.getData().getData().get(i));
                                }
                            }

                            // The adapter is notified even when the response had no entries, so
                            // the banner shows the cleared list.
                            vrAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    private List<VideoTypeResModel.DataBean> videoTypeList = new ArrayList<>();

    /**
     * Video type 3, six per page. The list is replaced, the adapter notified, and the banner then
     * moves to item index 1.
     */
    public void requestVideoList() {

                RetrofitClient.getInstance().get(Constant.API_VIDEO_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("videoType","3")
                        .add("pageSize",6)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            Gson gson = new Gson();
                            VideoListResModel resModel = gson.fromJson(res, VideoListResModel.class);
                            videoList.clear();

                            if (resModel.getData().getData()!=null&&
                                    resModel.getData().getData().size()>0){

                                videoList.addAll(resModel.getData().getData());
                            }

                            videoAdapter.notifyDataSetChanged();
                            videoList.size();
                            // Called after the adapter is notified, so the index refers to the
                            // refreshed data.
                            iHomeBiz.getVideoBanner().setCurrentItem(1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Video type 1 with page size 1. Each returned entry is passed to the host in order through
     * setLiveModel, with no list kept here.
     */
    public void request5GList() {

        RetrofitClient.getInstance().get(Constant.API_VIDEO_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("videoType","1")
                        .add("pageSize",1)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            Gson gson = new Gson();
                            VideoListResModel resModel = gson.fromJson(res, VideoListResModel.class);

                            if (resModel.getData().getData()!=null&&
                                    resModel.getData().getData().size()>0){

                                for (int i=0;i<resModel.getData().getData().size();i++){
                                    iHomeBiz.setLiveModel(resModel.getData().getData().get(i));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same video type as request5GList but six entries, grouped in threes for the live banner.
     */
    public void requestLiveList() {

        RetrofitClient.getInstance().get(Constant.API_VIDEO_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("videoType","1")
                        .add("pageSize",6)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        try {
                            Gson gson = new Gson();
                            VideoListResModel resModel = gson.fromJson(res, VideoListResModel.class);
                            liveList.clear();

                            if (resModel.getData().getData()!=null&&
                                    resModel.getData().getData().size()>0){
                                LiveModel liveModel = null;
                                // 每三个直播为一组
                                for (int i=0;i<resModel.getData().getData().size();i++){
                                    // An index divisible by three starts a new LiveModel, so seven
                                    // entries give groups of 3, 3 and 1.
                                    if (i%3 == 0){
                                        liveModel = new LiveModel();
                                        liveList.add(liveModel);
                                    }

                                    liveModel.getArrayList().add(resModel.getData().getData().get(i));
                                }
                            }

                            liveAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Page number for the next requestRecommendList call, incremented after each successful
     * response. Setting it back to 1 before a call makes that response replace the list instead of
     * appending.
     */
    public int pageIndex = 1;
    /**
     * Loads one page of ten recommended items of the given type. Page 1 replaces the list and ends
     * the refresh; later pages append and end the load-more.
     */
    public void requestRecommendList(String recommendType) {

        RetrofitClient.getInstance().get(Constant.API_RECOMMEND_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("type",recommendType)
                        .add("pageIndex",pageIndex)
                        .add("pageSize",10)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        RecommendResModel resModel = gson.fromJson(res, RecommendResModel.class);
                        // Example: with pageIndex 1 the list is cleared and the refresh ends, then
                        // pageIndex becomes 2, so the next load-more call asks for page 2 and
                        // appends.
                        if (pageIndex == 1){
                            recommendList.clear();
                            iHomeBiz.getSmartRefreshLayout().finishRefresh();
                        }
                        iHomeBiz.getSmartRefreshLayout().finishLoadMore();
                        pageIndex++;
                        recommendList.addAll(resModel.getData().getData());
                        // A page with fewer than ten items marks the end; for example, 7 items
                        // turn off further load-more. Exactly ten keeps it on, even if the next
                        // page turns out empty.
                        iHomeBiz.getSmartRefreshLayout().setNoMoreData(resModel.getData().getData().size()<10?true:false);
                        recommendAdapter.notifyDataSetChanged();
                        RecyclerViewUtils.changeEmptyView(iHomeBiz.getRecommendRv(),recommendAdapter);
                    }
                });

    }

    /**
     * Fetches the state list from JINGQU_LIULIANG through a raw ResCallback and keeps at most the
     * first three states.
     */
    public void requestJingqu() {
        RetrofitClient.getInstance().get(Constant.JINGQU_LIULIANG)
                .headers(HeaderHelper.getInstance().get())
                .execute(new ResCallback() {
                    @Override
                    public void onResponse(Object object) {
                        ResponseBody responseBody = (ResponseBody)object;
                        try {
                            // The body is read as a raw string, which can throw IOException; that
                            // is only printed, and the list keeps its previous contents.
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            JingquResModel resModel = gson.fromJson(res, JingquResModel.class);
                            jingquList.clear();
                            // More than three states are trimmed to the first three; for example,
                            // five states keep indices 0 to 2. Three or fewer are all kept.
                            if (resModel.getResults().getStates().size()>3){
                                for (int i=0;i<3;i++){
                                    jingquList.add(resModel.getResults().getStates().get(i));
                                }
                            }else {
                                jingquList.addAll(resModel.getResults().getStates());
                            }
                            jingquAdapter.notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, so the previous entries stay on screen.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    private List<ZixunModel.DataBeanX.DataBean> zixunList;
    BaseDataBindingAdapter zixunAdapter;
    /**
     * Replaces the list with page 1 of three items; no further pages are requested.
     */
    public void requestZixunList() {
        RetrofitClient.getInstance().get(Constant.ZIXUN_LIST)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper.getInstance()
                        .add("pageIndex", 1)
                        .add("pageSize", 3)
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        ZixunModel resModel = gson.fromJson(res, ZixunModel.class);

                        zixunList.clear();
                        zixunList.addAll(resModel.getData().getData());
                        zixunAdapter.notifyDataSetChanged();
                    }
                });
    }
    
    

    /**
     * Unlike the other list requests, this one POSTs its parameters as a JSON body through upJson,
     * asking for page 1 with three items of the given group type code.
     */
    public void requestLuxianList() {

        RetrofitClient.getInstance().post(Constant.LUXIAN_LIST)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("pageIndex", 1)
                        .add("pageSize", 3)
                        .add("groupTypeCode","jdxl")
                        .get())
                .execute(new StringCallback(iHomeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        Gson gson = new Gson();
                        LuxianModel resModel = gson.fromJson(res, LuxianModel.class);

                        luxianList.clear();
                        luxianList.addAll(resModel.getData().getData());
                        luxianAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows the bottom consent dialog until the user agrees; the stored isAgree flag makes later
     * calls return at once.
     */
    public void showTipDialog(){
        try {
            if (SPUtils.getInstance().getBoolean("isAgree")){
                return;
            }

            Dialog dialog = new Dialog(iHomeBiz.getActivity(),R.style.alter_dialog);
            View vDialog = LayoutInflater.from(iHomeBiz.getActivity()).inflate(R.layout.dialog_tip,null);

            TextView tvTip = vDialog.findViewById(R.id.tv_tip);


            SpannableString spStr = new SpannableString(tvTip.getText());
            // The clickable range is characters 93 to 98 of the tip text (end exclusive), so it
            // depends on the layout's tip string. A text shorter than 99 characters makes setSpan
            // throw, and the catch below means no dialog appears.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick( View widget) {
                    PRouter.getInstance()
                            .withString("title","隐私政策")
                            .withString("code","yszc")
                            .navigation(iHomeBiz.getActivity(), AboutUsActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            },93,99, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight avoids a coloured flash on tap, and LinkMovementMethod is
            // what delivers taps to the span.
            tvTip.setHighlightColor(Color.TRANSPARENT);
            tvTip.setText(spStr);
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());

            Button btnSubmit = vDialog.findViewById(R.id.submit_btn);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement is stored before dismissing, so any later call returns early.
                    SPUtils.getInstance().put("isAgree",true);
                    dialog.dismiss();
                }
            });

            Button btnCancel = vDialog.findViewById(R.id.cancel_btn);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the dialog and finishes the host activity.
                    dialog.dismiss();
                    iHomeBiz.getActivity().finish();
                }
            });
            dialog.setContentView(vDialog);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display display = iHomeBiz.getActivity().getWindowManager().getDefaultDisplay();

            // Stretches the dialog window to the full display width in pixels.
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = display.getWidth();
            dialogWindow.setAttributes(p);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A y offset of 0 with bottom gravity keeps the dialog flush with the bottom edge of
            // the screen.
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
