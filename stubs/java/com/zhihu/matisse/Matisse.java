// Stand-in for Matisse (not served): only the members this app calls; picks through Android's own content picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The last request, so that its types, filters and maximum apply to the result it brings. */
    static SelectionCreator lastRequest;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The picked Uris of the last request's types that its filters accept, at most its maximum. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        if (data == null) {
            return picked;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        SelectionCreator request = lastRequest;
        if (request == null) {
            return picked;
        }
        List<Uri> result = new ArrayList<>();
        for (Uri uri : picked) {
            if (result.size() < request.maxSelectable && request.accepts(uri)) {
                result.add(uri);
            }
        }
        return result;
    }

    static boolean ofSameKind(Context context, Uri uri, Set<MimeType> types) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            return true;
        }
        for (MimeType mimeType : types) {
            if (type.startsWith(mimeType.kind() + "/")) {
                return true;
            }
        }
        return false;
    }
}
