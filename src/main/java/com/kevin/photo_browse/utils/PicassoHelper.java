/*
 * Loads an image into an ImageView through the shared Picasso instance, picking the loader call by
 * the runtime type of the source object: an Integer is loaded as a resource id and a String as a
 * path or URL. A placeholder drawable shows while loading and an error drawable shows on failure,
 * either the bundled defaults or caller-supplied ids. Two overloads can also make a tap on the
 * image finish the given Activity.
 */
package com.kevin.photo_browse.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.kevin.photo_browse.R;
import com.squareup.picasso.Picasso;

public final class PicassoHelper {


    /**
     * Any source that is neither Integer nor String, null included, starts no request, so the view
     * keeps whatever it showed before.
     */
    public static void load(Object url, ImageView targetView){
        if (url instanceof  Integer) {
            Picasso.get()
                    .load((Integer)url)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_error)
                    .into(targetView);
        } else if (url instanceof String) {
            Picasso.get()
                    .load(url.toString())
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_error)
                    .into(targetView);
        }
    }

    /**
     * Loads exactly like the two-argument overload. When finishOnClick is true, the click listener
     * is installed even if the source type matched neither branch, so the view still closes the
     * activity on tap. When it is false, any listener already on the view is left untouched.
     */
    public static void load(final Activity activity, Object url, ImageView targetView, boolean finishOnClick){
        if (url instanceof  Integer) {
            Picasso.get()
                    .load((Integer)url)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_error)
                    .into(targetView);
        } else if (url instanceof String) {
            Picasso.get()
                    .load(url.toString())
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_error)
                    .into(targetView);
        }

        if(finishOnClick){
            // The anonymous listener captures the activity, so the view keeps a reference to it
            // for as long as it holds this listener.
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Tests String before Integer, unlike the default-drawable overloads. The result is the same
     * because no object is both types.
     */
    public static void load(Object url, ImageView targetView, int placeholderId, int errorId){
        if (url instanceof String) {
            Picasso.get()
                    .load(url.toString())
                    .placeholder(placeholderId)
                    .error(errorId)
                    .into(targetView);
        } else if (url instanceof Integer) {
            Picasso.get()
                    .load((Integer) url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .into(targetView);

        }
    }

    /**
     * Combines caller-chosen placeholder and error drawables with the optional finish-on-tap
     * behaviour of the Activity overload.
     */
    public static void load(final Activity activity, Object url, ImageView targetView, int placeholderId, int errorId, boolean finishOnClick){
        if (url instanceof String) {
            Picasso.get()
                    .load(url.toString())
                    .placeholder(placeholderId)
                    .error(errorId)
                    .into(targetView);
        } else if (url instanceof Integer) {
            Picasso.get()
                    .load((Integer) url)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .into(targetView);

        }
        if(finishOnClick){
            targetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

}
