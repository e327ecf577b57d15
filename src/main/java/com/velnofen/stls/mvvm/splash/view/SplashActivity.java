package com.velnofen.stls.mvvm.splash.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.plib.router.PRouter;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.common.popup.tip.PrivacyPopup;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.mvvm.splash.biz.ISplash;
import com.velnofen.stls.mvvm.splash.vm.SplashVM;

/**
 * The launcher: asks for privacy consent on the first open, then shows the splash ad (SplashVM)
 * and goes on to MainActivity.
 */
public class SplashActivity extends MyBaseActivity implements ISplash {
    private SplashVM vm;
    private ImageView adIv;
    private TextView timeBtn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        setStatusBarTransparent(true);
        adIv = findViewById(R.id.iv_ad);
        timeBtn = findViewById(R.id.btn_time);
        vm = new SplashVM(this);
        // Tappable once the ad is shown (SplashVM.initAd); an ImageView ignores android:enabled in XML.
        adIv.setEnabled(false);
        adIv.setOnClickListener(v -> vm.toAdWebView());
        timeBtn.setOnClickListener(v -> {
            vm.timer.cancel();
            toMain();
        });
        if (SPUtils.getInstance().getBoolean("isAgree")) {
            vm.requestAd();
            return;
        }
        // The popup drops down from the anchor, so it is shown once the window is attached.
        adIv.post(() -> new PrivacyPopup(this, () -> {
            SPUtils.getInstance().put("isAgree", true);
            vm.requestAd();
        }).showPopupWindow(findViewById(R.id.v_anchor)));
    }

    private void toMain() {
        PRouter.getInstance().navigation(this, MainActivity.class, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ad's web page (request 1000) has closed.
        if (requestCode == 1000) {
            toMain();
        }
    }

    @Override
    public ImageView getAdIV() {
        return adIv;
    }

    @Override
    public TextView getTimeBtn() {
        return timeBtn;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("token");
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
