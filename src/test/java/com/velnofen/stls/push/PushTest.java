/*
 * Sends push messages through the app's receiver and checks the notifications raised and what a
 * tap on each opens. A type 1 notice opens MessageDetailsActivity, which loads its title from the
 * backend. Type 2 opens WebActivity with the url from customParams, and type 3 shows its text with
 * no tap action. A system notice opened through PopupPushActivity stores its url in
 * Constant.PUSH_URL and starts SplashActivity.
 */
package com.velnofen.stls.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.message_details.view.MessageDetailsActivity;
import com.velnofen.stls.mvvm.splash.view.SplashActivity;
import com.velnofen.stls.mvvm.web_view.view.WebActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * waitFor with a condition that is already true idles the main looper once and returns. The
     * notification is then read under id 1, or null when none was posted.
     */
    private Notification push(String content) {
        deliverPush(content);
        waitFor(() -> true);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void aNoticePushRaisesANotificationThatOpensTheNotice() {
        Notification n = push("{\"type\":1,\"content\":\"平台将于5月10日升级\",\"customParams\":{\"router\":\"message\",\"id\":1}}");
        assertNotNull(n);
        assertEquals("平台将于5月10日升级", shadowOf(n).getContentText().toString());
        // getSavedIntent returns the intent held by the PendingIntent, which is the one a tap
        // would send.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The details screen is built from that same intent. Its title arrives from the backend
        // asynchronously, so the test waits until the title is no longer empty.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        TextView title = details.findViewById(R.id.titleTv);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("系统升级通知", title.getText().toString());
    }

    @Test
    public void aTopicPushOpensItsPageAndOtherPushesOnlyNotify() {
        Notification n = push("{\"type\":2,\"content\":\"专题\",\"customParams\":{\"router\":\"message\",\"url\":\"https://h5.example/topic\"}}");
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://h5.example/topic", open.getStringExtra("url"));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled just before, so id 1 now holds this push rather than the
        // topic one.
        n = push("{\"type\":3,\"content\":\"你好\",\"customParams\":{}}");
        assertEquals("你好", shadowOf(n).getContentText().toString());
        assertNull(n.contentIntent);
    }

    @Test
    public void anOpenedSystemNoticeStartsTheAppWithItsUrl() {
        // PUSH_URL is static and outlives the test, so it is cleared before and after. No other
        // test then sees this url.
        Constant.PUSH_URL = null;
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class,
                new Intent().putExtra(MessageReceiver.EXTRA_TITLE, "活动")
                        .putExtra(MessageReceiver.EXTRA_MAP, "{\"url\":\"https://h5.example/act\"}")).setup().get();
        assertEquals("https://h5.example/act", Constant.PUSH_URL);
        assertEquals(SplashActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        Constant.PUSH_URL = null;
    }
}
