package com.velnofen.stls.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnofen.stls.mvvm.main.view.MainActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StlsServer;

/**
 * The start command (README): runs the backend replacement and the app from its launcher under
 * Robolectric, follows the activities it starts, and after the start and each click (a view id
 * name, a text, or "back") prints the screen's title and visible texts and saves target/walk/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWalk {
    private final List<Screen> stack = new ArrayList<>();
    private int step;
    private boolean mainBackPressed;
    private String lastToast, shown;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        boolean stopped;
    }

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader: the clicks travel as a system property.
        System.setProperty("walk", String.join(" ", args));
        List<Failure> failures = JUnitCore.runClasses(AppWalk.class).getFailures();
        failures.forEach(f -> System.out.println(f.getTrace()));
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void walk() throws Exception {
        StlsServer.start(Integer.getInteger("stls.port", 8866));
        Context app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle("start");
        show("start");
        for (String click : System.getProperty("walk", "").trim().split("\\s*,\\s*|\\s+")) {
            if (click.isEmpty()) continue;
            act(click);
            settle(click);
            show(click);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        s.controller = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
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

    /** Runs the app (main looper and its clock at real speed) until the screen stops changing, at most 20 s. */
    private void settle(String label) throws Exception {
        long start = System.currentTimeMillis(), last = start, tick = start;
        String seen = "";
        while (System.currentTimeMillis() - last < 2000 && System.currentTimeMillis() - start < 20_000) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - tick));
            tick = now;
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                if (!signature().equals(shown)) show(label);
                launch(next.intent, next.requestCode);
            } else if (next != null) {
                System.out.println("-> intent for another app: " + next.intent);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) close(i);
            }
            if (stack.isEmpty()) return;
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) System.out.println("   toast: " + (lastToast = toast));
            String screen = stack.size() + signature();
            if (!screen.equals(seen)) {
                seen = screen;
                last = System.currentTimeMillis();
            }
        }
    }

    private void close(int i) {
        Screen s = stack.remove(i);
        Activity gone = s.controller.get();
        System.out.println("<- finished " + gone.getClass().getSimpleName());
        if (i == stack.size() && i > 0) {
            Screen below = stack.get(i - 1);
            if (s.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(s.intent, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
            }
            if (below.stopped) below.controller.restart();
            below.stopped = false;
            below.controller.resume();
        }
        s.controller.pause().stop().destroy();
    }

    private void act(String click) {
        System.out.println("\n# click " + click);
        Activity a = top();
        if (click.equals("back")) {
            if (a instanceof MainActivity && mainBackPressed) {
                System.out.println("   (not pressing back on MainActivity again: a second press ends the process)");
                return;
            }
            mainBackPressed |= a instanceof MainActivity;
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        int id = a.getResources().getIdentifier(click.replaceFirst("^id:", ""), "id", a.getPackageName());
        List<View> roots = roots();
        for (int exact = 1; exact >= 0; exact--) {
            for (int r = roots.size() - 1; r >= 0; r--) {
                if (click(roots.get(r), click, id, exact == 1)) return;
            }
        }
        System.out.println("   (no view with id or text \"" + click + "\" on this screen)");
    }

    private boolean click(View v, String click, int id, boolean exact) {
        if (!v.isShown()) return false;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text instanceof Spanned) {
                Spanned sp = (Spanned) text;
                for (ClickableSpan span : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
                    if (sp.subSequence(sp.getSpanStart(span), sp.getSpanEnd(span)).toString().equals(click)) {
                        span.onClick(v);
                        return true;
                    }
                }
            }
            String s = text.toString();
            if (exact ? s.equals(click) : s.contains(click)) return perform(v);
        }
        if (exact && id != 0 && v.getId() == id) return perform(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), click, id, exact)) return true;
            }
        }
        return false;
    }

    private boolean perform(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v.performClick();
    }

    /** The windows of the top activity: its own, then its dialogs and popups (WindowManagerGlobal.mViews). */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)))) {
                if (owner(v.getContext()) == top() && v.isShown()) roots.add(v);
            }
            // The activity's own window lies under its dialogs and popups (its context is not the activity).
            View decor = top().getWindow().getDecorView();
            roots.remove(decor);
            if (decor.isShown()) roots.add(0, decor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private String signature() {
        return top().getClass().getSimpleName() + " \"" + top().getTitle() + "\"" + texts();
    }

    private String texts() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at = new Rect();
        for (View root : roots()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(root == decor ? 0 : at.left, root == decor ? 0 : at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/walk", String.format("%02d-%s.png", step++, label.replaceAll("[^\\w\\p{IsHan}]", "_")));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }
}
