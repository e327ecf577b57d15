/*
 * Walks the app like a user from the command line. main hands the steps to the JUnit test through
 * a system property. walk launches the launcher activity, and for each step act performs it,
 * settle runs the looper until the screen holds still, and show prints and screenshots it. stack
 * mirrors the back stack: started pushes the app's starts, and close pops finishing screens and
 * hands their results down. Every view search, text dump and screenshot looks only at the windows
 * roots gives for the top screen. Fields carry state between steps, such as counts already
 * printed, the last typed field and the last request to another app.
 */
package com.velnofen.stls.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.tencent.tauth.Tencent;
import com.velnofen.stls.mvvm.main.view.MainActivity;
import com.velnofen.stls.push.PopupPushActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import backend.StlsServer;

/**
 * The start command (README): runs the backend replacement and the app from its launcher under
 * Robolectric, follows the activities it starts, and after the start and each step (a click by view
 * id name or text, "back", or one of the README's other steps: typing, the keyboard's action key,
 * wheels, list items, pull and end, pushes, answers to other apps) prints the screen's title and
 * visible texts and saves target/walk/NN.png. It answers permission requests as a user allowing them,
 * and with -Dwalk.qq plays the QQ app; -Dwalk.place puts the device at a place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWalk {
    /**
     * Screens run from bottom to top, and top() is the last one. launch pauses the screen below a
     * new one and close resumes it, so only the top screen is resumed.
     */
    private final List<Screen> stack = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * An empty value means QQ is not played. Otherwise it is the openid put into the faked login
     * answers.
     */
    private final String qqOpenId = System.getProperty("walk.qq", "");
    /**
     * step numbers the screenshots. toasts counts the entries of the app's shown-toast list
     * already printed.
     */
    private int step, toasts;
    /**
     * This is set by the first back on MainActivity and never reset, so every later back there is
     * refused.
     */
    private boolean mainBackPressed;
    /**
     * shown holds the signature last printed by show. started compares against it to print a
     * changed screen before a new one covers it.
     */
    private String shown;
    /** Robolectric keeps one record of the activities the whole app starts; the first screen's shadow reads it. */
    private ShadowActivity starts;
    /** The last request to another app, and the screen that made it (answered by "pick="). */
    private Intent requested;
    /**
     * requester is the screen that receives the answer to requested. It is null when the stack was
     * empty.
     */
    private Activity requester;
    /**
     * typedInto is the field that the "enter" step acts on.
     */
    private TextView typedInto;
    /**
     * An identity set, so each Notification object is printed once, and two distinct objects with
     * equal contents are both printed.
     */
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * newest is the notification printed last, and it is the one the "notice" step taps.
     */
    private StatusBarNotification newest;
    /** Per web view: its last URL, plain data, data with base URL, and which of the three came last. */
    private final Map<WebView, Object[]> loads = new WeakHashMap<>();

    /**
     * One activity on the stack. intent is handed back with its result. requestCode is -1 when the
     * screen was not started for a result. stopped records whether an opaque screen covered it.
     * asked is the last permission request already answered.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        boolean stopped;
        ShadowActivity.PermissionsRequest asked;
    }

    /**
     * After printing each failure's trace, the process exits with 0 when the walk had no failures
     * and 1 otherwise.
     */
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader: the clicks travel as a system property.
        System.setProperty("walk", String.join(" ", args));
        List<Failure> failures = JUnitCore.runClasses(AppWalk.class).getFailures();
        failures.forEach(f -> System.out.println(f.getTrace()));
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void walk() throws Exception {
        // The backend listens on -Dstls.port, or on 8866 when that is unset.
        StlsServer.start(Integer.getInteger("stls.port", 8866));
        String place = System.getProperty("walk.place", "");
        if (!place.isEmpty()) {
            // -Dwalk.place="LAT,LNG,CITY,DISTRICT"
            String[] p = place.split("\\s*,\\s*");
            AppTestCase.placeDevice(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], p[3]);
            System.out.println("(the device is at " + place + ")");
        }
        if (!qqOpenId.isEmpty()) {
            // Its login requests are answered in started.
            AppTestCase.installQq();
            System.out.println("(QQ is installed, signed in as " + qqOpenId + ")");
        }
        // Request code -1 marks the launcher screen as not started for a result, so close sends no
        // result from it.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        // For example, "login, phone=138 back" gives login, phone=138 and back. An empty property
        // gives one empty string, which the loop skips.
        String[] clicks = System.getProperty("walk", "").trim().split("\\s*,\\s*|\\s+");
        // now(clicks, 0) lets a leading "now:" step cut the start's wait short.
        settle("start", now(clicks, 0));
        show("start");
        for (int i = 0; i < clicks.length; i++) {
            if (clicks[i].isEmpty()) continue;
            act(clicks[i]);
            settle(clicks[i], now(clicks, i + 1));
            show(clicks[i]);
        }
    }

    /** The target of a following "now:" step, which ends this step's wait as soon as it can be clicked. */
    private static String now(String[] clicks, int i) {
        // For clicks {"a", "now:OK"}, now(clicks, 1) returns "OK". A plain step, or an index past
        // the end, gives null.
        return i < clicks.length && clicks[i].startsWith("now:") ? clicks[i].substring(4) : null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        // Only an activity class on this class path can be built. A component that is not an
        // Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        s.controller = Robolectric.buildActivity(cls, intent).setup();
        // starts is the first screen's shadow. started reads every later start from its record.
        if (starts == null) starts = shadowOf(s.controller.get());
        if (!stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            // The screen below is always paused, and it is stopped and marked only when the new
            // screen is opaque.
            below.controller.pause();
            // A translucent screen leaves the one below started, as Android does.
            if (!s.controller.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false)) {
                below.controller.stop();
                below.stopped = true;
            }
        }
        stack.add(s);
        System.out.println("-> started " + cls.getSimpleName());
    }

    /**
     * Runs the app (main looper and its clock at real speed) until the screen stops changing, at most
     * 20 s, or until the next step's "now:" target can be clicked.
     */
    private void settle(String label, String now) throws Exception {
        // last is the time of the latest change or start. tick is when the looper clock was last
        // advanced.
        long start = System.currentTimeMillis(), last = start, tick = start;
        String seen = "";
        // The wait ends after 2 s with no change, or after 20 s in all.
        while (System.currentTimeMillis() - last < 2000 && System.currentTimeMillis() - start < 20_000) {
            Thread.sleep(50);
            long t = System.currentTimeMillis();
            // Advancing the clock by the real time elapsed since the last pass makes delayed posts
            // fire at real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t - tick));
            tick = t;
            printToasts();
            printNotifications();
            // A start comes first: a finishing screen may have started the next one.
            int finishing = stack.size() - 1;
            while (finishing >= 0 && !stack.get(finishing).controller.get().isFinishing()) finishing--;
            // Each pass handles at most one start or one close. Either counts as a change and
            // restarts the 2 s quiet period.
            if (started(label) || finishing >= 0 && close(finishing)) {
                last = System.currentTimeMillis();
                continue;
            }
            // The app has no screen left, so nothing more can change.
            if (stack.isEmpty()) return;
            allowPermissions();
            // The wait ends as soon as the next "now:" target can be tapped.
            if (now != null && target(now) != null) return;
            // The screen count is part of the signature, so a change in count, title or any shown
            // text restarts the quiet period.
            String screen = stack.size() + signature();
            if (!screen.equals(seen)) {
                seen = screen;
                last = System.currentTimeMillis();
            }
        }
    }

    /** Takes the app's next activity start: its own screen goes on top; another app's is printed (and answered when the run plays QQ). */
    private boolean started(String label) throws Exception {
        // The next start from the shared record, or null when none is pending.
        ShadowActivity.IntentForResult next = starts.getNextStartedActivityForResult();
        if (next == null) return false;
        Intent intent = next.intent;
        // A permission request is answered by allowPermissions.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return true;
        if (intent.getComponent() != null) {
            // The screen about to be covered is printed first if it changed since it was last
            // shown, so a screen that starts another at once still appears in the log.
            if (!stack.isEmpty() && !signature().equals(shown)) show(label);
            launch(intent, next.requestCode);
            return true;
        }
        // An intent with no component is meant for another app. It is only printed and kept for a
        // later "pick=" step.
        System.out.println("-> intent for another app: " + intent.getAction() + (intent.getPackage() == null ? "" : " to " + intent.getPackage())
                + (intent.getDataString() == null ? "" : " data " + intent.getDataString()) + (intent.getType() == null ? "" : " type " + intent.getType()));
        requested = intent;
        requester = stack.isEmpty() ? null : top();
        // With -Dwalk.qq, a QQ login request is answered at once with the openid, a random token
        // and an expiry. requested is cleared so "pick=" cannot answer it again.
        if (!qqOpenId.isEmpty() && Tencent.ACTION_LOGIN.equals(intent.getAction()) && requester != null) {
            JsonObject login = new JsonObject();
            login.addProperty("openid", qqOpenId);
            login.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            login.addProperty("expires_in", "7776000");
            System.out.println("   QQ answers the login: " + login);
            shadowOf(requester).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, login.toString()));
            requested = null;
        }
        return true;
    }

    /** Answers a screen's permission request as a user tapping allow: granted, and the result handed back. */
    private void allowPermissions() {
        for (Screen s : stack) {
            // Comparing against s.asked by identity answers each request once, even though the
            // shadow keeps returning its last one.
            ShadowActivity.PermissionsRequest asked = shadowOf(s.controller.get()).getLastRequestedPermission();
            if (asked == null || asked == s.asked) continue;
            s.asked = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            System.out.println("   allowed: " + String.join(", ", asked.requestedPermissions));
            // ComponentActivity hands it on to a fragment that asked through the activity result registry.
            s.controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
    }

    /** Every toast shown since the last call, Android's own or utilcode's. */
    private void printToasts() {
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // toasts persists across passes, so each toast is printed exactly once.
        for (; toasts < shownToasts.size(); toasts++) System.out.println("   toast: " + AppTestCase.textOf(shownToasts.get(toasts)));
    }

    private void printNotifications() {
        for (StatusBarNotification sbn : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification n = sbn.getNotification();
            // add returns false for an object already printed, so each notification is printed
            // once.
            if (!notified.add(n)) continue;
            newest = sbn;
            Intent open = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
            // The tap target reads as the component's short class name, else the intent's action,
            // else "nothing", followed by every extra.
            StringBuilder opens = new StringBuilder(open == null ? "nothing" : open.getComponent() == null ? open.getAction()
                    : open.getComponent().getShortClassName());
            for (String key : open == null || open.getExtras() == null ? Collections.<String>emptySet() : open.getExtras().keySet()) {
                opens.append(' ').append(key).append('=').append(open.getExtras().get(key));
            }
            System.out.println("   notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | a tap opens " + opens);
        }
    }

    /**
     * Removes screen i and always returns true, so settle counts a change. When i was the top and
     * a screen is below, the result goes to that screen if it was requested. The screen below is
     * then restarted if it was stopped, and resumed. For example, with three screens and i = 2,
     * the size after removal is 2, so screen 1 gets the result.
     */
    private boolean close(int i) {
        Screen s = stack.remove(i);
        Activity gone = s.controller.get();
        System.out.println("<- finished " + gone.getClass().getSimpleName());
        if (i == stack.size() && i > 0) {
            Screen below = stack.get(i - 1);
            if (s.requestCode >= 0) {
                // The result code and data are read from the finishing activity's shadow and sent
                // with the intent that started it.
                shadowOf(below.controller.get()).receiveResult(s.intent, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
            }
            if (below.stopped) below.controller.restart();
            below.stopped = false;
            below.controller.resume();
        }
        s.controller.pause().stop().destroy();
        return true;
    }

    private void act(String click) throws Exception {
        System.out.println("\n# click " + click);
        Activity a = top();
        if (click.equals("back")) {
            if (a instanceof MainActivity && mainBackPressed) {
                System.out.println("   (not pressing back on MainActivity again: a second press ends the process)");
                return;
            }
            // A down and up pair follows, as a real key press does, for screens that act on key
            // up.
            mainBackPressed |= a instanceof MainActivity;
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (click.equals("enter")) {
            enter();
        } else if (click.equals("pull")) {
            pull();
        } else if (click.equals("end")) {
            for (View root : roots()) end(root);
        } else if (click.equals("notice")) {
            notice();
        } else if (click.startsWith("now:")) {
            click(click.substring(4));
        } else if (click.startsWith("js:")) {
            js(click.substring(3));
        } else if (click.startsWith("push:")) {
            push(click.substring(5));
        } else if (click.startsWith("popup:")) {
            // The popup is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK. Its params stay strings because numbers is false.
            app.startActivity(new Intent(app, PopupPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(MessageReceiver.EXTRA_TITLE, "新通知").putExtra(MessageReceiver.EXTRA_MAP, params(click.substring(6), false).toString()));
        } else if (click.startsWith("wheel:")) {
            // For example, "wheel:1=5" turns the second wheel (index 1) to "5".
            wheel(Integer.parseInt(click.substring(6, click.indexOf('='))), click.substring(click.indexOf('=') + 1));
        } else if (click.startsWith("pick=")) {
            pick(click.substring(5));
        } else if (click.matches("[A-Za-z_]\\w*:\\d+")) {
            // The ID:N check comes only after the prefixed steps, because "push:1" would also
            // match ID:N.
            item(click.substring(0, click.indexOf(':')), Integer.parseInt(click.substring(click.indexOf(':') + 1)));
        } else if (click.contains("=")) {
            // Typing is the last form with '=', so "pick=a.png" never types.
            type(click.substring(0, click.indexOf('=')), click.substring(click.indexOf('=') + 1));
        } else {
            click(click);
        }
    }

    /**
     * A step that finds nothing is printed and skipped; the walk goes on.
     */
    private void click(String click) {
        Runnable tap = target(click);
        if (tap != null) tap.run();
        else System.out.println("   (no enabled view with id or text \"" + click + "\" on this screen)");
    }

    /** What a tap on the shown view or link with this id name or text does (an exact text first, else a part), or null. */
    private Runnable target(String click) {
        // An "id:" prefix is stripped for the id lookup. An unknown name gives id 0, and then only
        // text can match.
        int id = id(click.replaceFirst("^id:", ""));
        List<View> roots = roots();
        // The first pass looks for an exact match in every window before the second pass accepts a
        // contained part. roots lists the activity's window first, so iterating backwards searches
        // the topmost window first.
        for (int exact = 1; exact >= 0; exact--) {
            for (int r = roots.size() - 1; r >= 0; r--) {
                Runnable tap = target(roots.get(r), click, id, exact == 1);
                if (tap != null) return tap;
            }
        }
        return null;
    }

    private Runnable target(View v, String click, int id, boolean exact) {
        // A hidden view and its whole subtree are skipped.
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text instanceof Spanned) {
                Spanned sp = (Spanned) text;
                // A clickable span whose text equals the step is clicked on its TextView ahead of
                // the view's own text. Span text must always match exactly.
                for (ClickableSpan span : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
                    if (sp.subSequence(sp.getSpanStart(span), sp.getSpanEnd(span)).toString().equals(click)) {
                        return () -> span.onClick(v);
                    }
                }
            }
            String s = text.toString();
            // tap returns null for a disabled view, so the search moves on past it.
            if ((exact ? s.equals(click) : s.contains(click)) && tap(v) != null) return tap(v);
        }
        // An id match counts only in the exact pass.
        if (exact && id != 0 && v.getId() == id && tap(v) != null) return tap(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Runnable tap = target(((ViewGroup) v).getChildAt(i), click, id, exact);
                if (tap != null) return tap;
            }
        }
        return null;
    }

    /** The nearest clickable view up from v takes the tap, or the list whose row v lies in (its item click); null when disabled. */
    private static Runnable tap(View v) {
        // Climbs to the nearest clickable ancestor. If an AbsListView is met as parent first, the
        // row's item click is returned instead. For example, a TextView in a ListView row gets
        // performItemClick at the row's position.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) v.getParent();
                View row = v;
                int position = list.getPositionForView(row);
                return list.isEnabled() ? () -> list.performItemClick(row, position, list.getItemIdAtPosition(position)) : null;
            }
            v = (View) v.getParent();
        }
        View clicked = v;
        // With no clickable ancestor, the last view reached (the window root) takes performClick.
        return v.isEnabled() ? clicked::performClick : null;
    }

    private int id(String name) {
        // getIdentifier gives 0 when the name is not an id in the top screen's package.
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }

    /** The shown views of the top screen, topmost window first, that are of this type (and have this id, unless 0). */
    private <T extends View> List<T> shownViews(Class<T> type, int id) {
        List<T> found = new ArrayList<>();
        List<View> roots = roots();
        // The topmost window is searched first, and depth-first within each window.
        for (int r = roots.size() - 1; r >= 0; r--) collect(roots.get(r), type, id, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, int id, List<T> found) {
        if (!v.isShown()) return;
        // An id of 0 matches views with any id.
        if (type.isInstance(v) && (id == 0 || v.getId() == id)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, id, found);
        }
    }

    /** NAME=VALUE: types into the editable field with that id name, or whose hint contains NAME. */
    private void type(String name, String value) {
        if (value.startsWith("sms:")) {
            // "sms:PHONE" is replaced by the last code the backend sent to that phone.
            value = StlsServer.lastCode(value.substring(4));
            if (value == null) {
                System.out.println("   (no code was sent to that phone)");
                return;
            }
        }
        // Steps are split on whitespace, so an underscore stands for a space, e.g. "a_b" types "a
        // b".
        value = value.replace('_', ' ');
        TextView field = null;
        // An id match wins and ends the search. Otherwise the first editable field whose hint
        // contains the name is kept, topmost window first.
        for (TextView t : shownViews(TextView.class, 0)) {
            if (!t.onCheckIsTextEditor() || !t.isEnabled()) continue;
            if (t.getId() == id(name)) {
                field = t;
                break;
            }
            if (field == null && t.getHint() != null && t.getHint().toString().contains(name)) field = t;
        }
        if (field == null) {
            System.out.println("   (no editable field \"" + name + "\" on this screen)");
            return;
        }
        // Focus comes first, as a user tapping into the field would give it.
        field.requestFocus();
        field.setText(value);
        typedInto = field;
        System.out.println("   typed \"" + value + "\"");
    }

    /** The keyboard's action key in the field typed into last (done when the field names none). */
    private void enter() {
        if (typedInto == null || !typedInto.isShown()) {
            System.out.println("   (no field typed into is shown)");
            return;
        }
        // IME_MASK_ACTION isolates the action. UNSPECIFIED and NONE both fall at or below
        // IME_ACTION_NONE and become DONE.
        int action = typedInto.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        typedInto.onEditorAction(action <= EditorInfo.IME_ACTION_NONE ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** wheel:N=VALUE turns the Nth shown NumberPicker to VALUE (a shown value, else a number), telling its listener. */
    private void wheel(int n, String value) throws ReflectiveOperationException {
        // N counts from 0, topmost window first.
        List<NumberPicker> wheels = shownViews(NumberPicker.class, 0);
        if (n >= wheels.size()) {
            System.out.println("   (only " + wheels.size() + " wheels on this screen)");
            return;
        }
        NumberPicker wheel = wheels.get(n);
        String[] labels = wheel.getDisplayedValues();
        // A value found among the labels maps to minValue plus its index, e.g. labels {A, B, C}
        // with min 1 and "B" gives 2. Any other value is parsed as a number and throws
        // NumberFormatException if it is not one.
        int index = labels == null ? -1 : Arrays.asList(labels).indexOf(value);
        // setValueInternal with notify true calls the OnValueChangeListener as a user scroll does,
        // which the public setValue does not.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, index >= 0 ? wheel.getMinValue() + index : Integer.parseInt(value), true);
    }

    /** ID:N clicks item N of the view with that id name: a RecyclerView's row, a list's or grid's item, a banner's page. */
    private void item(String name, int n) {
        List<View> views = shownViews(View.class, id(name));
        // The first shown view with the id is used, topmost window first.
        View v = views.isEmpty() ? null : views.get(0);
        View row = null;
        if (v instanceof Banner) {
            Banner<?, ?> banner = (Banner<?, ?>) v;
            // When the adapter holds more items than the real count, N is shifted by one. After
            // that, v becomes the ViewPager2's inner RecyclerView and n becomes the current
            // adapter position, e.g. N 0 selects item 1.
            banner.setCurrentItem(n + (banner.getAdapter().getItemCount() > banner.getRealCount() ? 1 : 0), false);
            v = banner.getViewPager2().getChildAt(0);
            n = banner.getCurrentItem();
        }
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
            // 100 ms of looper time lets the scrolled rows lay out before the holder is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = ((RecyclerView) v).findViewHolderForAdapterPosition(n);
            row = holder == null ? null : holder.itemView;
            if (row != null) row.performClick();
        } else if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            list.setSelection(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The child index is the position minus the first visible one, e.g. item 7 with 5
            // first visible is child 2.
            row = list.getChildAt(n - list.getFirstVisiblePosition());
            if (row != null) list.performItemClick(row, n, list.getItemIdAtPosition(n));
        }
        // This is also printed when no shown view has that id, or when the view is neither kind of
        // list.
        if (row == null) System.out.println("   (no item " + n + " in a shown list \"" + name + "\")");
    }

    /** Runs the shown refresh layout's pull-to-refresh as a pull-down does. */
    private void pull() throws ReflectiveOperationException {
        // Only the first enabled shown layout is pulled.
        for (SwipeRefreshLayout layout : shownViews(SwipeRefreshLayout.class, 0)) {
            if (!layout.isEnabled()) continue;
            AppTestCase.pull(layout);
            return;
        }
        System.out.println("   (nothing to pull on this screen)");
    }

    /** Scrolls the shown lists and scroll views to their end as a drag does, so that load-more fires. */
    private static void end(View v) {
        if (!v.isShown()) return;
        // scrollBy is framed by a nested touch scroll, as a drag is. 100000 px overshoots whatever
        // remains of the list.
        if (v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() != null && ((RecyclerView) v).getLayoutManager().canScrollVertically()) {
            RecyclerView list = (RecyclerView) v;
            list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
            list.scrollBy(0, 100_000);
            list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        } else if ((v instanceof ScrollView || v instanceof NestedScrollView) && ((ViewGroup) v).getChildCount() > 0) {
            // Scrolls down by the height of the scroll view's single child.
            v.scrollTo(v.getScrollX(), ((ViewGroup) v).getChildAt(0).getHeight());
        }
        if (v instanceof ViewGroup) {
            // Recursion covers every child, so nested lists and scroll views reach their ends too.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) end(((ViewGroup) v).getChildAt(i));
        }
    }

    /** js:NAME.METHOD:ARG;ARG calls the shown web view's JavaScript interface as the page's script would. */
    private void js(String call) throws ReflectiveOperationException {
        // For example, "android.share:a;b;;d" calls interface "android", method "share", with "a",
        // "b", "" and "d". The -1 limit keeps trailing empty arguments.
        int colon = call.indexOf(':'), dot = call.indexOf('.');
        if (dot < 0) {
            System.out.println("   (js:NAME.METHOD:ARG;ARG)");
            return;
        }
        String method = call.substring(dot + 1, colon < 0 ? call.length() : colon);
        String[] args = colon < 0 ? new String[0] : call.substring(colon + 1).split(";", -1);
        List<WebView> webs = shownViews(WebView.class, 0);
        // Only the first shown WebView is asked for the interface. With none, or with no such
        // interface, nothing matches.
        Object bridge = webs.isEmpty() ? null : shadowOf(webs.get(0)).getJavascriptInterface(call.substring(0, dot));
        for (Method m : bridge == null ? new Method[0] : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                Object result = m.invoke(bridge, (Object[]) args);
                System.out.println("   " + method + " returned " + (m.getReturnType() == void.class ? "nothing" : result));
                return;
            }
        }
        System.out.println("   (no web page here offers " + call.substring(0, colon < 0 ? call.length() : colon) + " with " + args.length + " arguments)");
    }

    /** KEY=VALUE&KEY=VALUE as a JSON object (digits as numbers when asked). */
    private static JsonObject params(String pairs, boolean numbers) {
        JsonObject o = new JsonObject();
        // For example, "id=5&url=x" with numbers on gives {"id":5,"url":"x"}. Pairs without '='
        // are skipped.
        for (String pair : pairs.split("&")) {
            if (!pair.contains("=")) continue;
            // The value starts after the first '=', so a value may itself contain '='.
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (numbers && value.matches("-?\\d+")) o.addProperty(key, Long.parseLong(value));
            else o.addProperty(key, value);
        }
        return o;
    }

    /** push:TYPE:TEXT:PARAMS hands the app's push receiver a message as the push service does. */
    private void push(String spec) {
        String[] p = spec.split(":", 3);
        JsonObject content = new JsonObject();
        // TYPE must be an integer, or parseInt throws NumberFormatException.
        content.addProperty("type", Integer.parseInt(p[0]));
        content.addProperty("content", p.length > 1 ? p[1] : "");
        content.add("customParams", params(p.length > 2 ? p[2] : "", true));
        System.out.println("   push: 新通知 " + content);
        AppTestCase.deliverPush(content.toString());
    }

    /** Taps the newest notification: its intent is sent, and an auto-cancel one goes away. */
    private void notice() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // newest counts only while that same object is still active, since the app may have
        // cancelled it.
        if (newest == null || Arrays.stream(manager.getActiveNotifications()).noneMatch(sbn -> sbn.getNotification() == newest.getNotification())) {
            System.out.println("   (no notification is shown)");
            return;
        }
        Notification n = newest.getNotification();
        if (n.contentIntent != null) n.contentIntent.send();
        // An auto-cancel notification is removed by its tag and id, as a tap does.
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(newest.getTag(), newest.getId());
    }

    /** pick=FILE;FILE answers the last request to another app with those files (pick= alone cancels it). */
    private void pick(String files) throws IOException {
        if (requested == null) {
            System.out.println("   (no request to another app is waiting)");
            return;
        }
        Intent asked = requested;
        // requested is cleared first, so each request is answered once.
        requested = null;
        if (files.isEmpty()) {
            shadowOf(requester).receiveResult(asked, Activity.RESULT_CANCELED, null);
            return;
        }
        String[] paths = files.split(";");
        Intent result = new Intent();
        ClipData clip = null;
        for (String path : paths) {
            Uri uri = Uri.fromFile(new File(path).getAbsoluteFile());
            // One file goes back as the result's data URI. Several go back as one ClipData with
            // all of them, and the clip stays null for a single file.
            if (paths.length == 1) result.setData(uri);
            else if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        result.setClipData(clip);
        // A request asking for "return-data" also gets the first file decoded as a bitmap under
        // "data".
        if (asked.getBooleanExtra("return-data", false)) {
            try (FileInputStream in = new FileInputStream(paths[0])) {
                result.putExtra("data", BitmapFactory.decodeStream(in));
            }
        }
        shadowOf(requester).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** The windows of the top activity: its own, then its dialogs and popups (WindowManagerGlobal.mViews). */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Iterating over a copy leaves the global list unchanged. Only shown windows owned by
            // the top activity are kept.
            for (View v : new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)))) {
                if (owner(v.getContext()) == top() && v.isShown()) roots.add(v);
            }
            // The activity's own window lies under its dialogs and popups (its context is not the activity).
            View decor = top().getWindow().getDecorView();
            // Placing the decor view first means searches that run backwards meet dialogs and
            // popups before the activity's own views.
            roots.remove(decor);
            if (decor.isShown()) roots.add(0, decor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /**
     * Unwraps ContextWrappers until an Activity is reached, and returns null when the chain ends
     * at anything else.
     */
    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private String signature() {
        // settle compares this class, title and text dump to detect change, and show prints it.
        return top().getClass().getSimpleName() + " \"" + top().getTitle() + "\"" + texts();
    }

    private String texts() {
        StringBuilder sb = new StringBuilder();
        // Texts are collected in window order, then followed by the page of each shown WebView.
        for (View root : roots()) collect(root, sb);
        for (WebView web : shownViews(WebView.class, 0)) sb.append(" | web: ").append(web(web));
        return sb.toString();
    }

    /** The URL the web view loaded last, or the text of the HTML it was handed as data. */
    private String web(WebView web) {
        ShadowWebView s = shadowOf(web);
        ShadowWebView.LoadData plain = s.getLastLoadData();
        ShadowWebView.LoadDataWithBaseURL based = s.getLastLoadDataWithBaseURL();
        // now holds the URL, the plain data, the data with a base URL, and the index of whichever
        // came last.
        Object[] now = {s.getLastLoadedUrl(), plain, based, null};
        Object[] before = loads.get(web);
        // The first time, data with a base URL is preferred over plain data, and plain data over
        // the URL. Later, a record whose object changed since the last call is taken as newest,
        // the highest index if several changed, and the earlier index holds if none did.
        int latest = before == null ? (based != null ? 2 : plain != null ? 1 : 0) : (int) before[3];
        for (int i = 0; before != null && i < 3; i++) if (now[i] != before[i]) latest = i;
        now[3] = latest;
        loads.put(web, now);
        String html = latest == 2 ? based.data : latest == 1 ? plain.data : null;
        // HTML is reduced to text with whitespace collapsed. A URL is printed as is, and as "null"
        // when nothing was loaded.
        return html == null ? String.valueOf(now[0]) : Html.fromHtml(html).toString().replaceAll("\\s+", " ").trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint in brackets. Blank texts are skipped and newlines
            // become spaces.
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null ? "[" + t.getHint() + "]" : "";
            if (!s.trim().isEmpty()) sb.append(" | ").append(s.replace('\n', ' ').trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private void show(String label) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("(the app has no screen left)");
            return;
        }
        Activity a = top();
        System.out.println("== " + (shown = signature()));
        View decor = a.getWindow().getDecorView();
        // The size is at least 1 by 1, since the decor view may not be measured yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at = new Rect();
        for (View root : roots()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dim-behind window darkens everything drawn before it by its dimAmount, e.g. 0.5
            // gives alpha 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
            // Gravity.apply places a dialog or popup window within the screen by its gravity and
            // offsets, while the decor view is drawn at the origin.
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(root == decor ? 0 : at.left, root == decor ? 0 : at.top);
            root.draw(canvas);
            canvas.restore();
        }
        // For example, step 3 with label "now:OK" saves 03-now_OK.png. Every character that is not
        // a word character or Han is replaced by '_'.
        File png = new File("target/walk", String.format("%02d-%s.png", step++, label.replaceAll("[^\\w\\p{IsHan}]", "_")));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }
}
