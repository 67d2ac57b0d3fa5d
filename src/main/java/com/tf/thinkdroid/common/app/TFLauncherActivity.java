/*
 * Decides from the launching intent whether a document file has to be read, and which one. The
 * boolean newfile extra switches reading off; otherwise the data Uri's path must name a readable
 * file. canReadFile turns these two inputs into a yes or no, and handleIntent is the hook that
 * subclasses override to open the document.
 */
package com.tf.thinkdroid.common.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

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
        // The flag goes to the task as its only execute parameter.
        new OpenFileTask(this).execute(loadFile);
    }

    /**
     * Returns false when the intent's file is missing or can't be read. With loadFile false
     * nothing is read.
     */
    static boolean canReadFile(TFLauncherActivity activity, boolean loadFile) {
        if (!loadFile) {
            return true;
        }
        Uri uri = activity.getIntent().getData();
        // A missing Uri and a Uri without a path both count as unreadable. Only the path part is
        // used, so a content Uri passes only if that path also happens to name a readable local
        // file.
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories fail isFile, so only a regular file that can be read returns true.
        return file.isFile() && file.canRead();
    }

    /**
     * Called on the UI thread once the intent's file has been checked. Document activities
     * override this to open the document.
     */
    public void handleIntent(Intent intent) {
    }
}
