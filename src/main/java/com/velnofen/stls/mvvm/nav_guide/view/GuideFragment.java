/*
 * Fragment that hosts the web-based guide page: it binds its views, pads a fake status bar and
 * hands itself to GuideVm as IGuideBiz, and GuideVm loads the page into the bound layout. Pause,
 * resume and destroy are passed on to GuideVm before the base class handles them, so the web view
 * follows the fragment's lifecycle. The back icon steps back through the web history instead of
 * closing the screen. Share results from the Tencent SDK are routed back to the share popup's
 * listener.
 */
package com.velnofen.stls.mvvm.nav_guide.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.base.BaseFragment;
import com.velnofen.stls.R;
import com.velnofen.stls.common.popup.share.SharePopup;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.mvvm.nav_guide.biz.IGuideBiz;
import com.velnofen.stls.mvvm.nav_guide.vm.GuideVm;
import com.velnofen.stls.utils.WindowHelper;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideFragment extends BaseFragment implements IGuideBiz
{
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.titleView)
    public LinearLayout titleView;
    @BindView(R.id.fakeView)
    View fakeView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private GuideVm vm;

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_guide;
    }

    @Override
    public void initBindInject(Object target, View view)
    {
        ButterKnife.bind(target, view);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Sizes the placeholder view to the status bar, so the content sits below it.
        WindowHelper.setFakeStatusBar(mContext, fakeView);

        // vm exists only from this point, and the lifecycle overrides below rely on it.
        vm = new GuideVm(this);
        vm.initAgentWeb();
    }

    @OnClick(value = {
            R.id.iv_back
    })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                //返回键
                vm.handleExit();
                break;
        }
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void closeLoading()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the QQ and QZone share request codes go to the Tencent SDK, with the listener held
        // by SharePopup, so the share outcome reaches it; every result still goes on to super.
        if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, SharePopup.mShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toActivity(Object... objects)
    {

    }

    @Override
    public RelativeLayout getRootView()
    {
        return rootView;
    }

    @Override
    public LinearLayout getLayout()
    {
        return layout;
    }

    @Override
    public LinearLayout getTitleView()
    {
        return titleView;
    }

    @Override
    public String getToken()
    {
        // Reads the token saved under the "token" key in the default shared preferences.
        return SPUtils.getInstance().getString("token");
    }

    /**
     * Gets EventMessage posts on the main thread, but only between onStart and onStop, while the
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message)
    {
        switch (message.getCode())
        {

        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EventManager.register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventManager.unregister(this);
    }

    @Override
    public void onPause()
    {
        // The web view is paused before the fragment's own pause handling and resumed before its
        // resume handling.
        vm.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        vm.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        vm.onDestroy();
        super.onDestroy();
    }
}
