/*
 * Progress dialog for a running save. It reaches the activity through its SaveProgressRunnable,
 * and its back key skips the default cancel and only shows a short message.
 */
package com.tf.thinkdroid.common.app;

import android.app.ProgressDialog;
import android.content.Context;

import com.estrong.office.document.editor.pro.R;

/**
 * Save progress dialog whose back key only shows a cannot-cancel message, so back does not
 * interrupt the save.
 */
final class SavingDialog extends ProgressDialog {
    final SaveProgressRunnable task;

    SavingDialog(SaveProgressRunnable saveTask, Context context) {
        super(context);
        this.task = saveTask;
    }

    @Override
    public final void onBackPressed() {
        this.task.activity.showMessage(this.task.activity.getString(R.string.msg_cannot_cancel_save), false);
    }
}
