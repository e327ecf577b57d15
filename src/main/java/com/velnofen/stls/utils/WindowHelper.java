package com.velnofen.stls.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class WindowHelper {

    /** Makes the placeholder view as tall as the status bar drawn over a transparent-bar screen. */
    public static void setFakeStatusBar(Context context, View fakeView) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = fakeView.getLayoutParams();
        params.height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        fakeView.setLayoutParams(params);
    }
}
