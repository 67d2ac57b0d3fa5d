/*
 * Builds the save progress message from the document's context and the chosen path or name. It
 * then creates a SavingDialog that neither a touch nor back can close, gives it a title by
 * activity type and shows it. It runs on the main thread through DocumentSaver's handler, ahead of
 * the completion runnables, which find the dialog in saver.progressDialog.
 */
package com.tf.thinkdroid.common.app;

import com.estrong.office.document.editor.pro.R;

import java.io.File;

/**
 * Builds and shows the save progress dialog. It stores the dialog in saver.progressDialog so the
 * completion runnables can close it.
 */
final class SaveProgressRunnable implements Runnable {
    final com.tf.common.api.Document document;
    final TFActivity activity;
    final String path;
    final boolean showNameOnly;
    final String displayName;
    final DocumentSaver saver;

    /**
     * Keeps its values until the posted run, because the dialog is built later on the main thread.
     */
    SaveProgressRunnable(DocumentSaver documentSaver, com.tf.common.api.Document doc, TFActivity activity, String path, boolean showNameOnly, String displayName) {
        this.saver = documentSaver;
        this.document = doc;
        this.activity = activity;
        this.path = path;
        this.showNameOnly = showNameOnly;
        this.displayName = displayName;
    }

    @Override
    public final void run() {
        String string;
        // A hidden path gets a generic message. Otherwise the message shows the path, or only a
        // name when showNameOnly is set.
        if (com.tf.common.framework.context.DocumentContext.forDocument(this.document).isPathHidden()) {
            string = this.activity.getString(R.string.msg_saving_general);
        } else {
            String str = this.path;
            String str2 = this.displayName;
            if (this.showNameOnly) {
                // Without a display name, the file name is taken from the path. For example,
                // "/docs/a.docx" gives "a.docx".
                if (str2 == null) {
                    str2 = new File(str).getName();
                }
                str = str2;
            }
            // msg_saving must hold one format slot for the path or name chosen above.
            string = String.format(this.activity.getString(R.string.msg_saving), str);
        }
        // Replaces any earlier reference without dismissing the earlier dialog.
        this.saver.progressDialog = new SavingDialog(this, this.activity);
        // Touches outside don't close it either, so only the completion runnables end it.
        this.saver.progressDialog.setCanceledOnTouchOutside(false);
        this.saver.progressDialog.setIndeterminate(true);
        this.saver.progressDialog.setProgressStyle(0);
        // The subclass handles back presses, so being cancelable does not let back close it.
        this.saver.progressDialog.setCancelable(true);
        this.saver.progressDialog.setMessage(string);
        // The title follows the activity type. Any other type leaves the dialog without a title.
        if (this.activity.getType() == 2) {
            // Example: a word-document activity, whose getType is 2, gives the dialog the tfwrite
            // title.
            this.saver.progressDialog.setTitle(R.string.tfwrite);
        } else if (this.activity.getType() == 1) {
            this.saver.progressDialog.setTitle(R.string.tfcalc);
        } else if (this.activity.getType() == 3) {
            this.saver.progressDialog.setTitle(R.string.tfshow);
        }
        // Shown only once every setting is in place.
        this.saver.progressDialog.show();
    }
}
