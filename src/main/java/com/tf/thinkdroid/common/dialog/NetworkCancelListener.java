/*
 * Handles Cancel on the network dialog. The isFinish flag, fixed when the listener is built,
 * decides whether leaving the dialog also leaves the activity.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel: closes the dialog, and finishes the activity when the dialog was shown with
 * is_finish.
 */
final class NetworkCancelListener implements DialogInterface.OnClickListener {
    final NetworkConnectionDialog dialog;
    final boolean isFinish;

    NetworkCancelListener(NetworkConnectionDialog networkConnectionDialog, boolean isFinish) {
        this.dialog = networkConnectionDialog;
        this.isFinish = isFinish;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.dialog.getActivity();
        // A click on an AlertDialog button closes the dialog anyway. When getActivity returns
        // null, only the dialog closes.
        if (this.isFinish && activity != null) {
            activity.finish();
        }
    }
}
