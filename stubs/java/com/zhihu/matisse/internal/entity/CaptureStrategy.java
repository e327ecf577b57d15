// Stand-in for Matisse's CaptureStrategy (not served): only the members this app calls.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /** Capture is left to Android's picker, so the strategy is not kept. */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
