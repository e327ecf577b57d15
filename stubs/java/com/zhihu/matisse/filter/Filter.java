// Stand-in for Matisse's Filter (not served): a rule that Matisse.obtainResult applies to each picked item.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

public abstract class Filter {

    public static final int K = 1024;

    /** Whether the picked item at the Uri may be kept. */
    public abstract boolean accept(Context context, Uri uri);
}
