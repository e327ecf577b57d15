/*
 * Checks a set of runtime permissions against what the app holds.
 */
package com.velnofen.stls.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /** True when every one of the permissions is granted. */
    public static boolean checkPermissions(String[] permissions, Context context) {
        // Stops at the first permission not granted; an empty array skips the loop and yields
        // true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
