/*
 * Resolves the folders the app uses: a document's cache folder through FileUtils, the document
 * folder through StorageUtils, and an export folder created on demand.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /** Same as FileUtils.getCacheDirPath. */
    public static String getCacheDirPath(Context context, Uri uri) {
        return FileUtils.getCacheDirPath(context, uri);
    }

    /** The folder documents are stored in: the device storage. */
    public static String getDocumentDir(Context context) {
        return StorageUtils.getDefaultPath();
    }

    /** The folder exported files (PDF, page images) are written to before they are sent; made when missing. */
    public static String getExportDir(Context context) {
        // Falls back to the internal cache when there is no external cache; mkdirs also runs when
        // the folder exists, and its result is ignored.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "export");
        dir.mkdirs();
        return dir.getPath();
    }
}
