/*
 * Answers an NFC push with no files at all; it is installed in place of the selected-files
 * callback while the browser is paused.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

/**
 * Set when the browser is paused: an NFC push then offers no files.
 */
final class NoFilesBeamCallback implements NfcAdapter.CreateBeamUrisCallback {
    NoFilesBeamCallback(LocalFragment fragment, Activity activity) {
    }

    @Override
    public Uri[] createBeamUris(NfcEvent event) {
        // Returning null offers no Uris for the push.
        return null;
    }
}
