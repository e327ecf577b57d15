/*
 * Reads the app's own PackageInfo through the package manager and exposes its version code and
 * name. The shared lookup returns null when the package is not found, and each getter maps that
 * case to its own default.
 */
package com.velnofen.stls.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name (0 and "" if the package cannot be read).
 */
public class VersionCodeUtil {

    public static int getVerCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = info(context);
        // A package without a versionName also yields the empty string, so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo info(Context context) {
        try {
            // Flags of 0 ask for no extra data, and the version fields are filled without any.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
