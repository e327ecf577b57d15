package com.velnofen.stls.mvvm.update.biz;

import android.app.Activity;

import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.mvvm.setting.model.AppVersionModel;

/**
 * biz
 */
public interface IUpdateBiz extends IMyBaseBiz {
    /**
     * 获取mActivity
     */
    Activity getMActivity();

    /**
     * 弹框
     */
    void dialogAlert(AppVersionModel mAppVersionModel);

    /**
     * 关闭加载进度条
     */
    @Override
    void closeLoading();
}
