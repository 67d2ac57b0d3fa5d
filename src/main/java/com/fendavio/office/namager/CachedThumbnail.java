/*
 * An immutable, package-private pair of a bitmap and a long time; both fields are set once in the
 * constructor.
 */
package com.fendavio.office.namager;

import android.graphics.Bitmap;

/**
 * A thumbnail bitmap with the time it stands for (see ThumbnailCache).
 */
final class CachedThumbnail {
    final Bitmap bitmap;
    final long time;

    CachedThumbnail(Bitmap bitmap, long time) {
        this.bitmap = bitmap;
        this.time = time;
    }
}
