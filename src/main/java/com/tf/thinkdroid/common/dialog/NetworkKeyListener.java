/*
 * Returning true consumes the key, so Back cannot cancel the dialog and Search cannot start. The
 * key action is not checked, so both down and up events are swallowed. Every other key returns
 * false and is handled normally.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows Back and Search, so only OK or Cancel closes the dialog.
 */
final class NetworkKeyListener implements DialogInterface.OnKeyListener {
    final NetworkConnectionDialog dialog;

    NetworkKeyListener(NetworkConnectionDialog networkConnectionDialog) {
        this.dialog = networkConnectionDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
