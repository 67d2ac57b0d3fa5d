// Stands in for the AndroidX FileProvider (androidx.core.content.FileProvider): hands files to other apps as content Uris; getAuthority gives the app's own authority.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {

    private FileProvider() {
    }

    /** The authority the app's file provider is declared under. */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** A content Uri for file under authority. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file is accepted and its raw path used, unlike AndroidX, which maps configured roots
        // and rejects other files.
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
