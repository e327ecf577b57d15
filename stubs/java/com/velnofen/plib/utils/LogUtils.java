// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("plib", String.valueOf(msg));
    }
}
