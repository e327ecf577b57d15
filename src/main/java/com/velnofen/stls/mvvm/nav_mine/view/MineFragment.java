/*
 * Shows the Mine tab. The header reflects whether the operator is logged in, and header taps route
 * to login, profile, settings or the message center. The order and menu lists reach MineVm through
 * IMineBiz. ButterKnife fills the @BindView fields and wires the taps in initBindInject, and each
 * onResume refreshes the unread badge and the header from OperatorHelper.
 */
package com.velnofen.stls.mvvm.nav_mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnofen.plib.base.BaseFragment;
import com.velnofen.plib.router.PRouter;
import com.velnofen.plib.widget.CircleImageView;
import com.velnofen.stls.R;
import com.velnofen.stls.common.message.UnReadMessageUtils;
import com.velnofen.stls.mvvm.login.view.LoginActivity;
import com.velnofen.stls.mvvm.message_center.view.MessageCenterActivity;
import com.velnofen.stls.mvvm.nav_mine.biz.IMineBiz;
import com.velnofen.stls.mvvm.nav_mine.vm.MineVm;
import com.velnofen.stls.mvvm.setting.view.SettingActivity;
import com.velnofen.stls.mvvm.user_info.view.UserInfoActivity;
import com.velnofen.stls.operator.OperatorHelper;
import com.kevin.photo_browse.utils.PicassoHelper;

public class MineFragment extends BaseFragment implements IMineBiz {

    private MineVm vm;

    /**
     * Bound fields are package-private because MineFragment_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine ;

    @BindView(R.id.orderRv)
    RecyclerView orderRv;

    @BindView(R.id.menuRv)
    RecyclerView menuRv;

    @BindView(R.id.avatarIv)
    CircleImageView avatarIv;

    @BindView(R.id.nicknameTv)
    TextView nicknameTv;

    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @BindView(R.id.loginTv)
    TextView loginTv;

    @BindView(R.id.infoTv)
    TextView infoTv;

    @BindView(R.id.messageIv)
    ImageView messageIv;

    @Override
    public void initBindInject(Object target, View source) {
        ButterKnife.bind(target,source);
    }

    @Override
    public void init(Bundle bundle) {
        // The view model receives this fragment as its IMineBiz, whose getOrderRv and getMenuRv
        // return the bound lists.
        vm = new MineVm(this);
        vm.initRecyclerView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.infoTv,R.id.loginTv,R.id.setIv,R.id.nicknameTv,R.id.messageIv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.loginTv:
            case R.id.nicknameTv:
                // Only logged-out users are sent to login; for a logged-in user, tapping the name
                // or the login label does nothing.
                if(!OperatorHelper.getInstance().isLogin())
                    PRouter.getInstance().navigation(getActivity(), LoginActivity.class);
                break;
            case R.id.infoTv:
                // This tap is not gated on login; instead refreshData hides infoTv while the user
                // is logged out.
                PRouter.getInstance().navigation(getActivity(), UserInfoActivity.class);
                break;
            case R.id.setIv:
                PRouter.getInstance().navigation(getActivity(), SettingActivity.class);
                break;
            case R.id.messageIv:
                // Logged-out users are routed to login instead of the message center.
                if(OperatorHelper.getInstance().isLogin()){
                    PRouter.getInstance().navigation(getActivity(),MessageCenterActivity.class);
                }else{
                    PRouter.getInstance().navigation(getActivity(),LoginActivity.class);
                }
                break;
        }
    }



    @Override
    public RecyclerView getOrderRv() {
        return orderRv;
    }

    @Override
    public RecyclerView getMenuRv() {
        return menuRv;
    }

    @Override
    public void toActivity(Object... data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    public void refreshData() {
        if(OperatorHelper.getInstance().isLogin()){
            PicassoHelper.load(OperatorHelper.getInstance().getAvatar(),avatarIv);
            nicknameTv.setText(OperatorHelper.getInstance().getNickname());
            phoneTv.setText(OperatorHelper.getInstance().getPhoneNumber());
        }else{
            PicassoHelper.load(R.drawable.ic_avatar,avatarIv);
            // phoneTv keeps the last number shown, but it is hidden below while the user is logged
            // out.
            nicknameTv.setText("登录/注册");
        }
        // Each visibility follows its own login check: logged in shows phone and info and hides
        // login, and logged out does the reverse.
        phoneTv.setVisibility(OperatorHelper.getInstance().isLogin()?View.VISIBLE:View.GONE);
        loginTv.setVisibility(OperatorHelper.getInstance().isLogin()?View.GONE:View.VISIBLE);
        infoTv.setVisibility(OperatorHelper.getInstance().isLogin()?View.VISIBLE:View.GONE);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes the dot and plain message icons so the unread request can choose which one
        // messageIv shows.
        UnReadMessageUtils.requestUnReadMsg(this,messageIv,R.drawable.ic_message_white_dot,R.drawable.ic_message_white_normal);
        // Re-reading OperatorHelper on every resume makes a login or logout done in another screen
        // appear here.
        refreshData();
    }

    @Override
    public String getToken() {
        // Reads the token straight from OperatorHelper, with no login check.
        return OperatorHelper.getInstance().getToken();
    }


}
