// Stand-in for Alibaba push's MessageReceiver (not served): a BroadcastReceiver that hands each push intent to its callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ACTION_RECEIVE with EXTRA_TYPE "message" gives onMessage; with "notification" it gives
 * onNotification, or onNotificationReceivedInApp when EXTRA_IN_APP is true. ACTION_NOTIFICATION_OPENED
 * gives onNotificationOpened, or onNotificationClickedWithNoAction for OPEN_TYPE_NONE.
 * ACTION_NOTIFICATION_REMOVED gives onNotificationRemoved. The extra map travels as a JSON object string.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_MAP = "extraMap";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_IN_APP = "inApp";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";
    public static final int OPEN_TYPE_APP = 1;
    public static final int OPEN_TYPE_NONE = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    public void onHandleCall(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_MAP);
        if (ACTION_RECEIVE.equals(action) && "message".equals(intent.getStringExtra(EXTRA_TYPE))) {
            CPushMessage message = new CPushMessage();
            message.setTitle(title);
            message.setContent(intent.getStringExtra(EXTRA_CONTENT));
            onMessage(context, message);
        } else if (ACTION_RECEIVE.equals(action) && "notification".equals(intent.getStringExtra(EXTRA_TYPE))) {
            if (intent.getBooleanExtra(EXTRA_IN_APP, false)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                        intent.getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_APP),
                        intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (intent.getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_APP) == OPEN_TYPE_NONE) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    /** The JSON object's members as strings; empty when there is none or it is not JSON. */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
