/*
 * Contract that a message-detail screen gives its view-model: the notice ids, the title, date and
 * author text views, and the WebView.
 */
package com.velnofen.stls.mvvm.message_details.biz;

import android.webkit.WebView;
import android.widget.TextView;

import com.velnofen.stls.base.IMyBaseBiz;

public interface IMessageDetailsBiz extends IMyBaseBiz {
    int getNoticeId();
    int getNoticeReadId();
    TextView getTitleTv();
    TextView getDateTv();
    TextView getAuthorTv();
    WebView getWebView();
}
