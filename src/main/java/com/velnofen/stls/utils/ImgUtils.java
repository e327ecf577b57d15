/*
 * Bitmap helpers: one crops the centred square of a bitmap into a circle on a new ARGB_8888 image,
 * and the other writes a bitmap to disk as a PNG and reports its path.
 */
package com.velnofen.stls.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    /** The largest centred circle of the bitmap, on a transparent square. */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        // The diameter is the shorter side, so the circle never samples outside the source bitmap.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        // The shader is shifted so that the centred square lands at the output's origin; for
        // example, a 300x200 bitmap gives a size of 200 and a shift of -50 on x and 0 on y.
        shift.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** Writes the bitmap as dir/name.png and returns that path, or null if it cannot be written. */
    public static String savePhoto(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
        // and the method returns null.
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
