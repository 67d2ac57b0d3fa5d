/*
 * Builds the Uri list for an NFC push from the adapter's selected positions at the moment of the
 * push, skipping folders, so the push follows the current selection.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.fendavio.office.namager.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * While the browser is shown, an NFC push offers the selected files (folders are left out).
 */
final class SelectedFilesBeamCallback implements NfcAdapter.CreateBeamUrisCallback {
    private final LocalFragment fragment;

    SelectedFilesBeamCallback(LocalFragment fragment, Activity activity) {
        this.fragment = fragment;
    }

    @Override
    public Uri[] createBeamUris(NfcEvent event) {
        ArrayList<Uri> uris = new ArrayList<>();
        // Positions index the adapter's current rows, so they must still match the list shown when
        // the push happens.
        for (Object position : fragment.fileAdapter.selectedPositions) {
            FileItem item = (FileItem) fragment.fileAdapter.getItem(((Integer) position).intValue());
            if (!item.file.isDirectory()) {
                uris.add(Uri.fromFile(new File(item.file.getPath())));
            }
        }
        // An empty array results when nothing is selected or every selected row is a folder.
        return uris.toArray(new Uri[0]);
    }
}
