package com.kevin.photo_browse;

import android.app.Activity;
import android.content.Intent;

import com.kevin.photo_browse.ui.ImageBrowseActivity;

import java.util.ArrayList;

/**
 * Opens ImageBrowseActivity; the extras name the source kind (ImageBrowseActivity.FLAG_ENUM) and the images.
 */
public class ImageBrowseIntent {

    public static final String PARAM_FLAG_ENUM = "flag_enum";
    public static final String PARAM_URL_GROUP = "url_group";
    public static final String PARAM_URL_SINGLE = "url_single";
    public static final String PARAM_RES_ID_GROUP = "res_id_group";
    public static final String PARAM_RES_ID_SINGLE = "res_id_single";
    public static final String PARAM_POSITION = "position";

    /**
     * Shows the image addresses in a pager, starting at position.
     */
    public static void showUrlImageBrowse(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putExtra(PARAM_FLAG_ENUM, ImageBrowseActivity.FLAG_ENUM[0]);
        intent.putStringArrayListExtra(PARAM_URL_GROUP, urls);
        intent.putExtra(PARAM_POSITION, position);
        activity.startActivity(intent);
    }
}
