/*
 * Delegates thumbnail loading to ThumbnailHelper, so both entry points share the same scaling and
 * the same null results.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public final class ThumbnailLoader {

    private ThumbnailLoader() {
    }

    /** Same as ThumbnailHelper.loadThumbnail. */
    public static Bitmap loadThumbnail(Context context, Uri uri, int size) {
        return ThumbnailHelper.loadThumbnail(context, uri, size);
    }
}
