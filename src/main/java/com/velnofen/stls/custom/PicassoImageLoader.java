/*
 * Image loader for the image picker that draws a picture from a Uri with Picasso, resized to the
 * requested width and height and fitted inside them. One default drawable serves as both
 * placeholder and error image, and Picasso's memory cache is neither read nor written, so each
 * display loads afresh.
 */
package com.velnofen.stls.custom;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.velnofen.stls.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Uri imageUri, ImageView imageView, int width, int height) {
        Picasso.get()
                .load(imageUri)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
