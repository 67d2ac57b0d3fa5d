/*
 * Handles OK on the network dialog, which has two effects in order. First the "do not show again"
 * box is saved under NetworkUtils.PREF_SKIP_NETWORK_DIALOG. Then onConfirm is posted to the given
 * handler.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.CheckBox;

import com.tf.thinkdroid.common.util.NetworkUtils;

/**
 * OK: stores the "do not show again" choice, then posts onConfirm so it runs after the dialog
 * has closed.
 */
final class NetworkOkListener implements DialogInterface.OnClickListener {
    final NetworkConnectionDialog dialog;
    final SharedPreferences.Editor editor;
    final CheckBox checkBox;
    final Handler handler;

    NetworkOkListener(NetworkConnectionDialog networkConnectionDialog, SharedPreferences.Editor editor, CheckBox checkBox, Handler handler) {
        this.dialog = networkConnectionDialog;
        this.editor = editor;
        this.checkBox = checkBox;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.editor.putBoolean(NetworkUtils.PREF_SKIP_NETWORK_DIALOG, this.checkBox.isChecked());
        // commit writes synchronously, so the preference is on disk before onConfirm can run.
        this.editor.commit();
        if (this.dialog.onConfirm != null) {
            // Posting defers onConfirm to a later message on the handler's thread, so it runs
            // after the click handling and the button's dismissal are done. With no onConfirm,
            // only the preference is saved.
            this.handler.post(this.dialog.onConfirm);
        }
    }
}
