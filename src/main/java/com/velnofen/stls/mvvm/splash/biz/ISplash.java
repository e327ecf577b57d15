package com.velnofen.stls.mvvm.splash.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;

/**
 * SplashActivity implements this and hands its ad image and skip button to SplashVM.
 */
public interface ISplash extends IMyBaseBiz {
    ImageView getAdIV();
    TextView getTimeBtn();
}
