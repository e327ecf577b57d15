/*
 * Callbacks a settings screen offers: its version label, version code and download-link setter.
 */
package com.velnofen.stls.mvvm.setting.biz;

import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface ISetting extends IMyBaseBiz {
    TextView getVersionTv();

    int getVersion();

    void setApkUrl(String apkUrl);
}
