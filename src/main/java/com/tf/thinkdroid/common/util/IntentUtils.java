/*
 * Reads the file name behind an intent's data Uri and starts activities for a result. The name
 * comes from the content provider's display name when it has one, otherwise from the Uri path.
 */
package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

public final class IntentUtils {

    private IntentUtils() {
    }

    /** The file name of the document the intent opens: a content Uri's display name, else the path's last part. */
    public static String getFileName(ContentResolver resolver, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every path; a null cursor, an empty result
            // or a null name all fall through to the path below.
            try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            }
        }
        // Covers file Uris and failed lookups: "/sdcard/a.docx" gives "a.docx", and a Uri without
        // a path gives "".
        return uri.getPath() == null ? "" : new File(uri.getPath()).getName();
    }

    /** Hands the intent to another app and waits for its answer under requestCode. */
    public static void startForResult(android.app.Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
