/*
 * Receives messages from the Alibaba push SDK and turns custom messages into local notifications.
 * The message content is parsed as JSON into a PushMessageModel. Its type and custom parameters
 * decide which screen a tap on the notification opens, and the notification is then posted with
 * the message title and the model's content. The other callbacks only hand off to the SDK's
 * default handling.
 */
package com.velnofen.stls.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.message_details.view.MessageDetailsActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.google.gson.Gson;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.Map;

public class AliPushReceiver extends MessageReceiver {

    @Override
    public void onHandleCall(Context context, Intent intent) {
        super.onHandleCall(context, intent);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);

        // Gson fills the model from the JSON payload carried in the message content.
        PushMessageModel data = new Gson().fromJson(cPushMessage.getContent(),PushMessageModel.class);

        Map<String,Object> params = data.getCustomParams();

        NotificationUtils notificationUtils = new NotificationUtils(context);

        // For types other than 1 and 2, or a router other than "message", no content intent is set
        // here, but the notification is still posted below.
        switch (data.getType()){
            case 1:
                // 发送站内消息
                if (params.get("router").equals("message")){
                    // 跳转到消息页面
                    Intent intent = new Intent(context, MessageDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("what",3);
                    // Gson reads untyped JSON numbers into an Object map as Double, so the value
                    // goes through Number. An id of 42 arrives as 42.0 and is passed on as 42.
                    intent.putExtra("id",((Number)params.get("id")).intValue());

                    // Request code 3 with FLAG_UPDATE_CURRENT means a later message aimed at the
                    // same activity overwrites the extras of the existing pending intent instead
                    // of adding a new one.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationUtils.setContentIntent(contentIntent);
                }
                break;
            case 2:
                // 发送专题
                if (params.get("router").equals("message")){
                    // 跳转到网页
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("what",3);
                    intent.putExtra("url",params.get("url").toString());

                    PendingIntent contentIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationUtils.setContentIntent(contentIntent);
                }
                break;
        }

        // Every message is posted under notification id 1, whichever branch ran above.
        notificationUtils.sendNotification(1, cPushMessage.getTitle(), data.getContent(), R.mipmap.ic_launcher);
    }

    /**
     * Like the other pass-through overrides, this leaves notifications built by the SDK to its own
     * handling.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);
    }
}
