/*
 * Renames the one selected row's file to the name typed in the rename dialog, keeping it in the
 * same folder, and reports the outcome to the fragment.
 */
package com.fendavio.office.namager.local;

import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.dialog.RenameDialogFragment;

import java.io.File;

/**
 * Renames the single selected item to the entered name and reports the result to the fragment.
 */
final class RenameDialogListener implements RenameDialogFragment.Listener {
    private final LocalFragment fragment;

    RenameDialogListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewName(String name) {
        // Acts only when exactly one row is selected; with none or several, the typed name is
        // dropped and the fragment hears nothing.
        if (fragment.fileAdapter.selectedPositions.size() == 1) {
            int position = ((Integer) fragment.fileAdapter.selectedPositions.get(0)).intValue();
            File file = new File(((FileItem) fragment.fileAdapter.getItem(position)).file.getPath());
            // The new File keeps the old parent, so only the last path part changes; renameTo's
            // boolean goes to the fragment unchanged.
            fragment.onRenameResult(file.renameTo(new File(file.getParentFile(), name)));
        }
    }
}
