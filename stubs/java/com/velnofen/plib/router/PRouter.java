// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Router with one current Bundle: getInstance() starts a new chain (an empty bundle), with* put
 * into it, and the started screen reads it back through the static getters. navigation also puts
 * the bundle into the Intent's extras.
 */
public class PRouter {

    private static final PRouter INSTANCE = new PRouter();
    private static volatile Bundle bundle;

    private PRouter() {
    }

    public static PRouter getInstance() {
        bundle = null;
        return INSTANCE;
    }

    private static Bundle current() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public PRouter withString(String key, String value) {
        current().putString(key, value);
        return this;
    }

    public PRouter withInt(String key, int value) {
        current().putInt(key, value);
        return this;
    }

    public PRouter withBoolean(String key, boolean value) {
        current().putBoolean(key, value);
        return this;
    }

    public PRouter withLong(String key, long value) {
        current().putLong(key, value);
        return this;
    }

    public PRouter withBundle(Bundle extras) {
        current().putAll(extras);
        return this;
    }

    public void navigation(final Context context, Class<?> target) {
        final Intent intent = intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        onMain(() -> context.startActivity(intent));
    }

    public void navigation(final Activity activity, Class<?> target, final int requestCode) {
        final Intent intent = intent(activity, target);
        onMain(() -> activity.startActivityForResult(intent, requestCode));
    }

    /** Starts the target, then finishes the caller when finishCurrent is true. */
    public void navigation(final Activity activity, Class<?> target, final boolean finishCurrent) {
        final Intent intent = intent(activity, target);
        onMain(() -> {
            activity.startActivity(intent);
            if (finishCurrent) {
                activity.finish();
            }
        });
    }

    private static Intent intent(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Runs at once on the main thread, else posts to it (callers may navigate from a timer). */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static String getString(String key) {
        Bundle b = bundle;
        return b == null ? null : b.getString(key);
    }

    public static int getInt(String key) {
        Bundle b = bundle;
        return b == null ? 0 : b.getInt(key);
    }

    public static boolean getBoolean(String key) {
        Bundle b = bundle;
        return b != null && b.getBoolean(key);
    }

    /** The current chain's bundle, or null when the last chain put nothing. */
    public static Bundle getBundle() {
        return bundle;
    }
}
