/*
 * Thin wrapper over the activity's default NfcAdapter. Both methods look the adapter up again on
 * each call, so nothing is cached between them.
 */
package com.tf.thinkdroid.common.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;

/**
 * Sets an activity's NFC push callbacks. Devices without NFC are left alone.
 */
public class NfcHelper {

    public boolean isAvailable(Activity activity) {
        // getDefaultAdapter returns null when the device has no NFC hardware.
        return NfcAdapter.getDefaultAdapter(activity) != null;
    }

    /** Sets (or, with null, clears) the three push callbacks of activity. */
    @SuppressWarnings("deprecation")
    public void setCallbacks(NfcAdapter.CreateNdefMessageCallback messageCallback, NfcAdapter.CreateBeamUrisCallback urisCallback,
            NfcAdapter.OnNdefPushCompleteCallback completeCallback, Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return;
        }
        // The adapter is needed for all three calls, so a missing adapter returns before any of
        // them. Passing null for a callback removes the one set earlier for this activity.
        adapter.setNdefPushMessageCallback(messageCallback, activity);
        adapter.setBeamPushUrisCallback(urisCallback, activity);
        adapter.setOnNdefPushCompleteCallback(completeCallback, activity);
    }
}
