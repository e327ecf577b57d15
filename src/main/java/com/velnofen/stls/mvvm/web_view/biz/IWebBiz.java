/*
 * Declares what the web screen gives its view model: containers for the web view, the start URL,
 * the loading indicator and storage-permission hooks.
 */
package com.velnofen.stls.mvvm.web_view.biz;

import android.widget.LinearLayout;

import com.velnofen.stls.base.IMyBaseBiz;
import com.wang.avi.AVLoadingIndicatorView;

public interface IWebBiz extends IMyBaseBiz {
    LinearLayout getRootView();
    LinearLayout getLayout();

    String getUrl();

    AVLoadingIndicatorView getLoadingView();

    void permissionSucceed(int requestCode);

    void requestPer(String fileUrl);
}
