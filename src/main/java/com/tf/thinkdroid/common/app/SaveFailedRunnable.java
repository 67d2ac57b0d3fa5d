/*
 * Runs on the main thread through the saver's handler, after either an IOException in SaveRunnable
 * or an uncaught throwable in SaveCrashHandler. The failure is reported as a short toast.
 */
package com.tf.thinkdroid.common.app;

import com.estrong.office.document.editor.pro.R;

/**
 * Posted when a save fails. It dismisses the progress dialog if showing, then reports the failure.
 * saver.context must be a TFActivity.
 */
final class SaveFailedRunnable implements Runnable {
    final DocumentSaver saver;

    SaveFailedRunnable(DocumentSaver documentSaver) {
        this.saver = documentSaver;
    }

    @Override
    public final void run() {
        // When the dialog is no longer showing, the field is left as it is.
        if (this.saver.progressDialog != null && this.saver.progressDialog.isShowing()) {
            this.saver.progressDialog.dismiss();
            this.saver.progressDialog = null;
        }
        ((TFActivity) this.saver.context).showMessage(this.saver.context.getString(R.string.msg_failed_to_save), false);
    }
}
