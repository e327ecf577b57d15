// Stand-in for Alibaba push's AndroidPopupActivity (not served): an Activity that hands the notice in its intent to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/** The notice uses MessageReceiver's EXTRA_TITLE, EXTRA_SUMMARY and EXTRA_MAP (a JSON object string). */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && (intent.hasExtra(MessageReceiver.EXTRA_TITLE) || intent.hasExtra(MessageReceiver.EXTRA_SUMMARY)
                || intent.hasExtra(MessageReceiver.EXTRA_MAP))) {
            onSysNoticeOpened(intent.getStringExtra(MessageReceiver.EXTRA_TITLE),
                    intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                    MessageReceiver.toMap(intent.getStringExtra(MessageReceiver.EXTRA_MAP)));
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
