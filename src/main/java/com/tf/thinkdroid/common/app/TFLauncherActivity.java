package com.tf.thinkdroid.common.app;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity started with a document: the intent's data Uri names the file. The file is checked
 * off the UI thread by OpenFileTask; handleIntent then receives the intent.
 */
public class TFLauncherActivity extends TFActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new document ("newfile") has no content to read yet, so only an existing one is loaded.
        boolean loadFile = !getIntent().getBooleanExtra("newfile", false);
        new OpenFileTask(this).execute(Boolean.valueOf(loadFile));
    }

    /**
     * Makes the intent's file readable as a local file. A content Uri is copied into the cache
     * directory; the intent then points at the copy and carries is_cache_file=true. Returns false
     * when the file is missing or can't be read. With loadFile false nothing is read.
     */
    static boolean access$4400(TFLauncherActivity activity, boolean loadFile) {
        if (!loadFile) {
            return true;
        }
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        if ("content".equals(uri.getScheme())) {
            File copy = new File(activity.getCacheDir(), displayName(activity, uri));
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                return false;
            }
            intent.setData(Uri.fromFile(copy));
            intent.putExtra("is_cache_file", true);
            return true;
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    private static String displayName(TFLauncherActivity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        }
        return new File(uri.getPath() == null ? "document" : uri.getPath()).getName();
    }

    /**
     * Called on the UI thread once the intent's file has been checked. Document activities
     * override this to open the document.
     */
    public void handleIntent(Intent intent) {
    }
}
