/*
 * Checks the unread-message bell on the home and mine tabs of the main screen against the test
 * backend. After a login, both bells must show the dotted icon. Every message of types 1 and 2 is
 * then marked read through direct API calls, and after the activity pauses and resumes, both bells
 * must switch to the plain icon. Which icon is shown is judged by the drawable resource it was
 * created from.
 */
package com.velnofen.stls.common.message;

import static com.velnofen.stls.mvvm.message_center.MessageCenterTest.call;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.velnofen.stls.R;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnReadMessageTest extends AppTestCase {

    /**
     * Robolectric records the resource id a drawable was inflated from; a bell with no drawable
     * never matches.
     */
    private static boolean shows(ImageView iv, int res) {
        return iv.getDrawable() != null && shadowOf(iv.getDrawable()).getCreatedFromResId() == res;
    }

    @Test
    public void theHomeAndMineBellsShowTheDotOnlyWhileMessagesAreUnread() {
        String token = login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ImageView homeBell = main.findViewById(R.id.iv_message);
        waitFor(() -> shows(homeBell, R.drawable.ic_message_white_dot));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mine);
        // The mine tab's bell exists only once its fragment is built, so the lookup is repeated
        // inside the wait.
        waitFor(() -> main.findViewById(R.id.messageIv) != null && shows(main.findViewById(R.id.messageIv), R.drawable.ic_message_white_dot));

        // For each of types 1 and 2, every listed message is marked read by its noticeReadId.
        for (int type = 1; type <= 2; type++)
            for (JsonElement m : call(Constant.API_MESSAGE_LIST + "?type=" + type + "&token=" + token, null)
                    .getAsJsonObject("data").getAsJsonArray("data"))
                call(Constant.API_MESSAGE_READ + "?readDate=1&noticeReadId="
                        + m.getAsJsonObject().get("noticeReadId").getAsInt(), null);
        // Cycling the activity through pause and resume is what the test relies on to bring the
        // new unread state to both bells.
        controller.pause().resume();
        waitFor(() -> shows(homeBell, R.drawable.ic_message_white_normal)
                && shows(main.findViewById(R.id.messageIv), R.drawable.ic_message_white_normal));
    }
}
