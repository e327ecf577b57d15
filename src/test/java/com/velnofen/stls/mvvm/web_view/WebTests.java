/*
 * Helpers shared by the web-view tests. webView finds the first WebView in a view tree
 * depth-first. js calls a method of the page's "android" JavaScript interface by reflection, as
 * page script would. The share helper makes QQ resolvable on the device and then checks two shares
 * in a row. The class holds no fields, but the share helper changes the shadow package manager for
 * the rest of the test.
 */
package com.velnofen.stls.mvvm.web_view;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velnofen.stls.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Finds the page's WebView under a host view, calls its "android" bridge as page script does and checks its shares. */
public final class WebTests {

    /**
     * Search is depth-first over children in index order. The first WebView found wins, and the
     * result is null when the tree has none.
     */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Methods are matched by name and argument count only, and the first matching declared method
     * is called with all arguments as strings. Reflection errors become an AssertionError so a
     * broken call fails the test. When no method matches, the test fails with "no bridge method".
     */
    public static Object js(WebView web, String name, String... args) {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    // setAccessible lets the call reach bridge methods that are not public.
                    m.setAccessible(true);
                    return m.invoke(bridge, (Object[]) args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /**
     * The page shares twice with other titles, each sent to QQ (put on the device): each share
     * carries its own title. Returns the last share's intent.
     */
    public static ShadowActivity.IntentForResult assertEachShareCarriesItsOwnContent(Activity activity, WebView web) {
        // Registering a resolver for a text ACTION_SEND to the QQ package makes QQ resolvable, so
        // the QQ item of the share dialog can start it.
        Intent qq = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq").setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mobileqq";
        info.activityInfo.name = "Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(qq, info);
        ShadowActivity.IntentForResult sent = null;
        for (String title : new String[]{"大佛", "金顶"}) {
            js(web, "share", title, "desc", "http://example.org/i.png", "http://example.org/" + title);
            // Idling the main looper lets the share dialog show before its QQ item is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
            sent = shadowOf(activity).getNextStartedActivityForResult();
            // The subject of each share is compared with its own title. A second share that reused
            // the first share's content would fail on 金顶.
            assertEquals(title, sent.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        return sent;
    }
}
