/*
 * Finds and decodes thumbnails. source picks the image file itself or the cached thumbnail.png,
 * and hasThumbnail tests that file. loadThumbnail decodes it in two passes, reading the bounds
 * first and then a subsampled bitmap. update only sets a result on the activity.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Thumbnails of files. An image is its own thumbnail; a document's thumbnail is the
 * thumbnail.png stored in its cache folder (FileUtils.getCacheDirPath) when it was saved.
 */
public final class ThumbnailHelper {
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    private ThumbnailHelper() {
    }

    private static File source(Context context, Uri uri) {
        String path = uri.getPath();
        // The extension decides: "photo.JPG" becomes "jpg" and the file is read directly; anything
        // else looks in the document's cache folder.
        if (IMAGES.contains(FileUtils.getExtension(path))) {
            return new File(path);
        }
        return new File(FileUtils.getCacheDirPath(context, uri), "thumbnail.png");
    }

    public static boolean hasThumbnail(Context context, Uri uri) {
        return source(context, uri).isFile();
    }

    /**
     * Decodes the thumbnail, scaled down by a power of two while its longer side stays at least
     * size (size 0 or less: full size). Returns null when there is none or it can't be decoded.
     */
    public static Bitmap loadThumbnail(Context context, Uri uri, int size) {
        File file = source(context, uri);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads just the header. On failure outWidth and outHeight are -1, so
        // the loop never runs and the second decode returns null.
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 2000px side with size 300 doubles sample to 2, then 4, and stops because
        // 2000/8 = 250 is below 300, so the result is 500px.
        while (size > 0 && longer / (sample * 2) >= size) {
            sample *= 2;
        }
        // New options drop inJustDecodeBounds, so the second pass produces pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** The document's thumbnail changed: the file list that started activity shows it anew on return. */
    public static void update(android.app.Activity activity) {
        activity.setResult(android.app.Activity.RESULT_OK);
    }
}
