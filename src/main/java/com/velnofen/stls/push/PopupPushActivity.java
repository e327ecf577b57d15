/*
 * Handles a push notification opened from the system tray by saving its "url" extra in a shared
 * static field, then opening the splash screen and closing itself.
 */
package com.velnofen.stls.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.LogUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.splash.view.SplashActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_push);
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        LogUtils.d("onSysNoticeOpened: title: " + title + ", content: " + content + ", extMap: " + extMap);
        // A missing "url" key stores null, replacing any earlier value.
        Constant.PUSH_URL = extMap.get("url");
        startActivity(new Intent(this, SplashActivity.class));
        // Removes this activity from the back stack.
        finish();
    }

}
