package com.velnofen.stls.mvvm.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.stls.common.server.UserInfoServer;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** Helpers of the account tests: screens, clicks, toasts, and the user as the server holds it. */
public abstract class AccountTestCase extends AppTestCase {

    protected static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap; the looper then runs, as between two taps (ButterKnife takes one click per frame). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Presses the confirm button of the alert on screen. */
    protected static void confirmAlert() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Logs the phone's user in and fills the operator from the server, as a login does. */
    protected static String signIn(String phone) {
        String token = login(phone);
        AtomicBoolean done = new AtomicBoolean();
        UserInfoServer.getInstance().requestUserInfo((ok, msg) -> done.set(ok));
        waitFor(done::get);
        return token;
    }

    /** The user behind the token as the server now holds it. */
    protected static JsonObject serverUser(String token) {
        try (java.io.InputStream in = new URL(Constant.API_GET_USER_INFO + "?token=" + token).openStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals("1", reply.get("status").getAsString());
            return reply.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
