/*
 * Reacts to a storage change by reloading the fragment's current folder if it still exists, or by
 * opening the default storage path when it has gone.
 */
package com.fendavio.office.namager.local;

import com.fendavio.office.namager.file.LocalFile;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.io.File;

/**
 * Runs when a storage is mounted or removed: the folder is reloaded, or, when it is gone, the
 * default storage folder is opened.
 */
final class StorageChangeRunnable implements Runnable {
    private final LocalFragment fragment;

    StorageChangeRunnable(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing before any folder has been opened or while the fragment is detached.
        if (fragment.isAdded() && fragment.currentDirectory != null) {
            if (new File(fragment.currentDirectory.getPath()).exists()) {
                fragment.reloadFiles();
            } else {
                // The shown folder vanished, for example with its card, so the list moves to the
                // default storage path.
                fragment.openDirectory(new LocalFile(StorageUtils.getDefaultPath()));
            }
        }
    }
}
