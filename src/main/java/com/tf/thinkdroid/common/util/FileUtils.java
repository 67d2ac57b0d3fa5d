/*
 * Derives per-document cache paths and file extensions from Uris and names; both are pure string
 * work and touch no files.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The cache folder of one document (its thumbnail.png lives there): the document's path
     * below "docs" in the app's cache directory. The folder is not created here.
     */
    public static String getCacheDirPath(Context context, Uri uri) {
        // The Uri's path is appended below docs, so "/sdcard/a.docx" maps to
        // <cache>/docs/sdcard/a.docx.
        return new File(new File(context.getCacheDir(), "docs"), uri.getPath()).getPath();
    }

    /** The lower-case text after the last dot of name, or "" when there is none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Example: "Report.V2.DOCX" gives "docx", "notes" gives "" and "a." gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
