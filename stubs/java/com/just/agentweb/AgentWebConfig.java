// Stand-in for AgentWeb's AgentWebConfig (not served): only the members this app calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    /** Clears the disk cache that every WebView of the app shares. Call on the main thread. */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}
