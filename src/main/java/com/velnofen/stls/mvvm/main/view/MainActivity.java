/*
 * Hosts the app's main screen. initView hides the title bar, builds MainVm to set up the
 * bottom-navigation menu, and starts a version check through UpdatePresenter, which calls back
 * into dialogAlert to open AlertActivity. While the screen is started, it listens on the event bus
 * for messages that toggle the bottom bar, trigger MainVm.handleExit, or request storage
 * permissions; once granted, those let the update popup open. Back presses go to MainVm.exit
 * instead of the default handling.
 */
package com.velnofen.stls.mvvm.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.event.EventManager;
import com.velnofen.stls.event.EventMessage;
import com.velnofen.stls.mvvm.main.biz.IMainBiz;
import com.velnofen.stls.mvvm.main.vm.MainVm;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;
import com.velnofen.stls.mvvm.update.biz.IUpdateBiz;
import com.velnofen.stls.mvvm.update.presenter.UpdatePresenter;
import com.velnofen.stls.mvvm.update.view.AlertActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.just.agentweb.AgentWebConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity implements IMainBiz, IUpdateBiz {
    private MainVm vm;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    /**
     * Kept as a field because permissionSucceed later needs this same presenter to show its popup.
     */
    public UpdatePresenter updatePresenter;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        setStatusBarTransparent(true);
        vm = new MainVm(this);
        vm.initMenu();
        updatePresenter=new UpdatePresenter(this);
        updatePresenter.requestNewVersion();
    }
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }
    @Override
    public void dialogAlert(AppVersionModel model) {
        Bundle bundle=new Bundle();
        // The version model goes under "data" and the caller's name under "from" in the bundle
        // handed to AlertActivity.
        bundle.putSerializable("data",model);
        bundle.putString("from","MainActivity");
        PRouter
                .getInstance()
                .withBundle(bundle)
                .navigation(this, AlertActivity.class);
        // Called right after starting AlertActivity, so the bottom slide-in animation replaces the
        // default transition.
        overridePendingTransition(R.anim.pop_enter_anim_from_bottom,R.anim.pop_exit_anim_from_bottom);
    }

    @Override
    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    @Override
    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**退出监听*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips Activity's own back-key tracking, so the
            // screen does not close by itself and vm.exit decides what happens.
            vm.exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getCode()) {
            case 1://底部选项栏显示隐藏
                // Code 1 carries a Boolean payload. GONE, unlike INVISIBLE, lets the content take
                // over the bar's space.
                boolean visible=(boolean)message.getObject();
                bottomNavigationView.setVisibility(visible?View.VISIBLE:View.GONE);
                break;
            case 5:
                vm.handleExit();
                break;
            case 6:
                // Request code 2333 is matched in permissionSucceed below.
                requestPermission(
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},2333);
                break;
            default:
                break;
        }
    }
    @Override
    public void permissionSucceed(int requestCode) {
        super.permissionSucceed(requestCode);
        // Only the storage request from event 6 opens the update popup; other grants go only to
        // the base class.
        if (requestCode==2333){
            updatePresenter.showPopupWindow();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the screen
        // is stopped are not delivered here.
        EventManager.register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventManager.unregister(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgentWebConfig.clearDiskCache(this);//清理网页缓存
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 233 with RESULT_OK re-runs location setup on the home fragment held by
        // MainVm.
        if (requestCode==233&&resultCode==Activity.RESULT_OK) {//启动定位服务
            vm.homeFragment.initLocation();
        }
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getMActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void toActivity(Object... data) {

    }
}
