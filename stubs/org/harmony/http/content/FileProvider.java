// Stands in for the support library's FileProvider (shortened names a(...)): hands files to other apps as content Uris.
package org.harmony.http.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {

    private FileProvider() {
    }

    /** The authority the app's file provider is declared under. */
    public static String a(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** A content Uri for file under authority. */
    public static Uri a(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
