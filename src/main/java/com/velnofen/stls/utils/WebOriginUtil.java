package com.velnofen.stls.utils;

import android.app.Activity;
import android.net.Uri;

import com.just.agentweb.AgentWeb;

import java.util.concurrent.FutureTask;

public class WebOriginUtil {

    /**
     * Whether the page the view shows is on the origin of base. Bridge methods are called off the
     * UI thread, but the WebView URL must be read on it, so the read is posted there and awaited.
     * Only scheme, host and port must match; the path is ignored. A null URL or any failure
     * counts as no match.
     */
    public static boolean isSameOrigin(Activity activity, AgentWeb web, String base) {
        FutureTask<String> task = new FutureTask<>(() -> web.getWebCreator().getWebView().getUrl());
        activity.runOnUiThread(task);
        try {
            String url = task.get();
            if (url == null) return false;
            Uri page = Uri.parse(url);
            Uri origin = Uri.parse(base);
            return page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                    && page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                    && page.getPort() == origin.getPort();
        } catch (Exception e) {
            return false;
        }
    }
}
