// Stand-in for lzy ImagePicker's ImageLoader (not served): only the members this app's loader implements.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Uri imageUri, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
