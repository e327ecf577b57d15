package com.velnofen.stls.base;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velnofen.stls.R;

import java.io.Serializable;

/**
 * Base of the list models. The static loaders are the image binding adapters of the data-binding
 * rows: a null or empty path shows the placeholder and cancels any load still pending for the view.
 */
public class BaseModel implements Serializable {

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url, R.drawable.ic_default_image);
    }

    public static void loadAvatarImage(ImageView imageView, String url) {
        load(imageView, url, R.drawable.ic_avatar);
    }

    private static void load(ImageView imageView, String url, int placeholder) {
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
