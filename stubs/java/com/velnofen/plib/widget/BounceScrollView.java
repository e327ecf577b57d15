// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that lets a drag run past either end and springs back, and reports its scroll. */
public class BounceScrollView extends ScrollView {

    private static final int MAX_BOUNCE_DP = 80;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScrolling(int x, int y);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int bounce = isTouchEvent ? (int) (MAX_BOUNCE_DP * getResources().getDisplayMetrics().density) : maxOverScrollY;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounce, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolling(l, t);
        }
    }
}
