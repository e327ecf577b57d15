/*
 * Shows the mall tab as a fragment that hands its work to a MallVm. After ButterKnife binds the
 * layout, init creates a MallVm with this fragment and calls initAgentWeb on it, and the later
 * lifecycle callbacks are passed on to that same object. The fragment is the IMallBiz the view
 * model is built with: it exposes its bound root and content layouts and a token read from shared
 * preferences. While the fragment is started it listens on the event bus, and a message with code
 * 3 becomes vm.handleExit.
 */
package com.velnofen.stls.mvvm.nav_mall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.base.BaseFragment;
import com.velnofen.stls.R;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.mvvm.nav_mall.biz.IMallBiz;
import com.velnofen.stls.mvvm.nav_mall.vm.MallVm;
import com.velnofen.stls.utils.WindowHelper;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends BaseFragment implements IMallBiz {

    @BindView(R.id.fakeView)
    View fakeView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Assigned only in init, so the lifecycle and event methods below need init to have run first,
     * or they fail on null.
     */
    private MallVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initBindInject(Object target, View sourceView) {
        ButterKnife.bind(target, sourceView);
    }

    @Override
    public void toActivity(Object... args) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        WindowHelper.setFakeStatusBar(mContext,fakeView);
        vm = new MallVm(this);
        vm.initAgentWeb();
    }

    /**
     * Only the QQ and QZone share request codes go to the Tencent SDK, where the static listener
     * held by SharePopup gets the outcome; every result, those included, still reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ / QZone share results
        if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, SharePopup.mShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    public LinearLayout getLayout() {
        return layout;
    }

    @Override
    public String getToken() {
        // Reads the value under the key token from the default SPUtils store on each call, so it
        // always returns the latest stored value and nothing is cached here.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to the time the
        // fragment is started; messages posted while it is stopped are missed by this subscriber.
        EventManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventManager.unregister(this);
    }

    /**
     * MAIN delivers on the UI thread, so handleExit runs there; codes other than 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getCode()) {
            //退出登录
            case 3:
                vm.handleExit();
                break;
        }
    }

    @Override
    public void onPause() {
        vm.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        vm.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        vm.onDestroy();
        super.onDestroy();
    }
}
