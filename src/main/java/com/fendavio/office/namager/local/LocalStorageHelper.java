/*
 * Only requests thumbnails: when both the file list and the shown folder are non-null,
 * ManagerUtils.requestThumbnailCache is called for those files. Otherwise the result changes
 * nothing.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;

import com.fendavio.office.namager.ManagerUtils;
import com.fendavio.office.namager.file.AbstractFile;

import java.util.ArrayList;

/**
 * Handles the result of a storage access request made for the local browser.
 */
public final class LocalStorageHelper {
    /**
     * Once access came back, the thumbnails of the listed files in the shown folder are requested
     * again, as after a normal load.
     */
    public static void handleRequestResult(Activity activity, ArrayList files, AbstractFile directory) {
        if (files != null && directory != null) {
            ManagerUtils.requestThumbnailCache(activity, files);
        }
    }
}
