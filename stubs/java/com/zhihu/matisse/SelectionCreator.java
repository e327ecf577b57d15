// Stand-in for Matisse's selection builder (not served): only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Options that only shape the library's own gallery screen are taken and have no effect on the system picker. */
public final class SelectionCreator {

    private final Activity activity;
    private final Context appContext;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean singleType) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Unlike Matisse, which stops the user at this count while picking, the system picker lets
        // the user pick any number; the cap only trims the list in Matisse.obtainResult.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // Filters run only when Matisse.obtainResult reads the result, and they drop items without
        // telling the user; Matisse checks each item as it is chosen and shows the reason.
        filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    /** Opens Android's content picker (or the media picker when none is there) for the chosen types. */
    public void forResult(int requestCode) {
        Matisse.lastRequest = this;
        String type = commonType();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            names[i++] = mimeType.getMimeTypeName();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Uri media = type.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent pick = new Intent(Intent.ACTION_PICK, media).setType(type);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(pick, requestCode);
        }
    }

    /** "image/*" or "video/*" when all chosen types share it, else any type. */
    private String commonType() {
        String common = null;
        for (MimeType mimeType : mimeTypes) {
            String kind = mimeType.kind();
            if (common != null && !common.equals(kind)) {
                return "*/*";
            }
            common = kind;
        }
        return common == null ? "*/*" : common + "/*";
    }

    boolean accepts(Uri uri) {
        if (!Matisse.ofSameKind(appContext, uri, mimeTypes)) {
            return false;
        }
        for (Filter filter : filters) {
            if (!filter.accept(appContext, uri)) {
                return false;
            }
        }
        return true;
    }
}
