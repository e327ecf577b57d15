// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.utils;

import android.content.Context;

public class MeasureUnitTranUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
