/*
 * Builds two fixed menu lists and sends taps on them to the login, web, service, tour or share
 * screens, and it also posts a user statistics request. Every view, the host activity and the
 * token come from the IMineBiz passed to the constructor, so that object must be able to return
 * its recycler views before initRecyclerView is called. Login state and phone number are read from
 * the OperatorHelper singleton at tap time, not when the lists are built. A user who logs in later
 * therefore gets the logged-in route without the lists being rebuilt.
 */
package com.velnofen.stls.mvvm.nav_mine.vm;

import android.text.TextUtils;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.my_tour.view.MyTourActivity;
import com.velnofen.stls.mvvm.nav_mine.adapter.MineMenuAdapter;
import com.velnofen.stls.mvvm.nav_mine.biz.IMineBiz;
import com.velnofen.stls.mvvm.nav_mine.model.MenuModel;
import com.velnofen.stls.mvvm.nav_mine.res_model.UserDataStatisticsResModel;
import com.velnofen.stls.mvvm.service.view.ServiceActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MineVm {

    private IMineBiz iMineBiz;
    /**
     * Both adapters and both lists are set only by initRecyclerView, so they stay null until that
     * call.
     */
    private MineMenuAdapter orderAdapter;
    private List<MenuModel> orderList;
    private MineMenuAdapter adapter;
    private List<MenuModel> menuList;

    public MineVm(IMineBiz iMineBiz) {
        this.iMineBiz = iMineBiz;
    }

    /**
     * Each click listener picks a route by position, which is the index of the matching add call.
     * Inserting or reordering an entry shifts the route of every entry after it.
     */
    public void initRecyclerView() {
        orderList = new ArrayList<>();
        orderList.add(new MenuModel("我的订单", R.drawable.ic_my_order));
        orderList.add(new MenuModel("客服咨询", R.drawable.ic_hot_line));
        orderAdapter = new MineMenuAdapter(R.layout.adapter_mine_menu_item, orderList);
        RecyclerViewUtils.initGeneralRecyclerView(iMineBiz.getOrderRv(), orderAdapter);
        // Position 0 needs a login. Any other position, which here can only be 1, opens the
        // service screen with no login check.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                if (!OperatorHelper.getInstance().isLogin()) {
                    PRouter.getInstance().navigation(iMineBiz.getActivity(), LoginActivity.class);
                } else {
                    // The page address is WEB_BASE followed directly by WEB_ORDER, with no
                    // separator added. It is handed to WebActivity under the "url" key.
                    String url = Constant.WEB_BASE + Constant.WEB_ORDER;
                    PRouter.getInstance().withString("url", url)
                            .navigation(iMineBiz.getActivity(), WebActivity.class);
                }
            } else {
                PRouter.getInstance().navigation(iMineBiz.getActivity(), ServiceActivity.class);
            }
        });

        menuList = new ArrayList<>();
        menuList.add(new MenuModel("我的优惠卷", R.drawable.ic_mine_my_coupons));
        menuList.add(new MenuModel("我的游记", R.drawable.ic_mine_tour));
        menuList.add(new MenuModel("推荐好友", R.drawable.ic_mine_share));
        adapter = new MineMenuAdapter(R.layout.adapter_mine_menu_item, menuList);
        RecyclerViewUtils.initGeneralRecyclerView(iMineBiz.getMenuRv(), adapter);
        // Coupons at position 0 need both a login and a phone number, and a logged-in user without
        // one is sent to the bind-phone page first. Position 1 needs only a login.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                if (!OperatorHelper.getInstance().isLogin()) {
                    PRouter.getInstance().navigation(iMineBiz.getActivity(), LoginActivity.class);
                } else if (TextUtils.isEmpty(OperatorHelper.getInstance().getPhoneNumber())) {
                    String url = Constant.WEB_BASE + Constant.BIND_PHONE;
                    PRouter.getInstance().withString("url", url)
                            .navigation(iMineBiz.getActivity(), WebActivity.class);
                } else {
                    String url = Constant.WEB_BASE + Constant.COUPONS;
                    PRouter.getInstance().withString("url", url)
                            .navigation(iMineBiz.getActivity(), WebActivity.class);
                }
            } else if (position == 1) {
                if (!OperatorHelper.getInstance().isLogin()) {
                    PRouter.getInstance().navigation(iMineBiz.getActivity(), LoginActivity.class);
                } else {
                    PRouter.getInstance().navigation(iMineBiz.getActivity(), MyTourActivity.class);
                }
            } else if (position == 2) {
                // Sharing at position 2 needs no login, and any position past 2 does nothing.
                SharePopup sharePopup = new SharePopup(iMineBiz.getActivity(),
                        "示例出行助理",
                        "示例甲方×示例乙方联合出品",
                        "http://static.app.example/uploadFile/applogo.jpg",
                        "http://www.app.example/");
                // The popup is anchored to the view with id layout in the host activity's current
                // content.
                sharePopup.showPopupWindow(iMineBiz.getActivity().findViewById(R.id.layout));
            }
        });
    }

    /**
     * Posts the token from iMineBiz as a JSON body with the shared headers. StringCallback is
     * given iMineBiz, and the raw response text arrives in onStringRes.
     */
    public void requestDataStatistics() {
        RetrofitClient.getInstance()
                .post(Constant.API_USER_DATA_STATISTICS)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("token", iMineBiz.getToken())
                        .get())
                .execute(new StringCallback(iMineBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // Gson maps the response JSON onto UserDataStatisticsResModel fields by
                        // name.
                        UserDataStatisticsResModel resModel = new Gson().fromJson(res, UserDataStatisticsResModel.class);
                    }
                });
    }

}
