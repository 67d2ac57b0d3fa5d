/*
 * Copies every check and uncheck into checkState as it happens. OK itself stores the box's own
 * state, not this field.
 */
package com.tf.thinkdroid.common.dialog;

import android.widget.CompoundButton;

/**
 * Keeps the dialog's checkState in step with its "do not show again" box.
 */
final class NetworkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NetworkConnectionDialog dialog;

    NetworkCheckListener(NetworkConnectionDialog networkConnectionDialog) {
        this.dialog = networkConnectionDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.dialog.checkState = isChecked;
    }
}
