/*
 * Creates a sub-folder of the fragment's current folder when the new-folder dialog returns a name,
 * and passes whether that worked back to the fragment.
 */
package com.fendavio.office.namager.local;

import com.fendavio.office.namager.dialog.NewFolderDialogFragment;

import java.io.File;

/**
 * Creates the named folder in the current folder and reports the result to the fragment.
 */
final class NewFolderDialogListener implements NewFolderDialogFragment.Listener {
    private final LocalFragment fragment;

    NewFolderDialogListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewFolderName(String name) {
        // mkdir makes only one folder level and returns false when the folder cannot be made, so
        // the fragment gets a plain success flag.
        fragment.onNewFolderResult(new File(fragment.currentDirectory.getPath(), name).mkdir());
    }
}
