/*
 * Static helper that checks a local file exists before handing it to FileOpener, so a file removed
 * since the list was built only yields false. fromList is not read.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;

import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.util.FileOpener;

/**
 * Opens a local file in its editor, from the file list or elsewhere alike.
 */
public final class LocalFileOpener {
    /**
     * Returns false, and opens nothing, when the file no longer exists.
     */
    public static boolean open(Activity activity, LocalFile file, boolean fromList) {
        if (!file.exists()) {
            return false;
        }
        FileOpener.open(activity, file);
        return true;
    }
}
