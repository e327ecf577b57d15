/*
 * Decides for the picker whether a chosen image may be kept. Content that is not a GIF passes at
 * once. A GIF is read twice through the content resolver: first to count its bytes, then to decode
 * only its bounds, and it passes only if both results fit the limits set in the constructor. Any
 * failure to open or read the stream rejects it.
 */
package com.velnofen.stls.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.InputStream;

/**
 * Keeps a picked GIF only when it is at least minWidth x minHeight pixels and at most maxSize
 * bytes; other images always pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(Context context, Uri uri) {
        if (!"image/gif".equals(context.getContentResolver().getType(uri))) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: decodeStream fills outWidth and outHeight without allocating pixels, so a
        // large GIF costs no bitmap memory.
        options.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // A null stream ends the loop at once and leaves size at 0.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                size += n;
            }
        } catch (Exception e) {
            return false;
        }
        // The first stream was used up by counting, so a fresh one is opened for decoding.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return false;
        }
        // Example: a 400x300 GIF of 2,000,000 bytes, checked against 320x320 and 5,000,000, fails
        // on its height alone.
        return size <= maxSize && options.outWidth >= minWidth && options.outHeight >= minHeight;
    }
}
