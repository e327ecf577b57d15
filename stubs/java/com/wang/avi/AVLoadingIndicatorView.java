// Stand-in for AVLoadingIndicatorView (not served): Android's indeterminate spinner.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Indicator style attributes are ignored here; the library draws the animation its XML
        // attributes choose.
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
