// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertUtils {

    /** A dialog whose confirm button runs onConfirm; cancel only closes it. */
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }
}
