/*
 * Runs on the main thread after SaveRunnable has written the document. The context captured after
 * the write decides whether a path is reported and which one: the real path, the display path, or
 * none.
 */
package com.tf.thinkdroid.common.app;

import com.estrong.office.document.editor.pro.R;

/**
 * Posted after a successful save. It closes the save progress dialog and reports where the
 * document was saved.
 */
final class SavedRunnable implements Runnable {
    /**
     * Captured on the save thread after the write; it supplies isPathHidden and usesDisplayPath.
     */
    final com.tf.common.framework.context.DocumentContext documentContext;
    final String path;
    final String displayPath;
    final TFActivity activity;
    final boolean longMessage;
    final DocumentSaver saver;

    SavedRunnable(DocumentSaver documentSaver, com.tf.common.framework.context.DocumentContext context, String path, String displayPath, TFActivity activity, boolean longMessage) {
        this.saver = documentSaver;
        this.documentContext = context;
        this.path = path;
        this.displayPath = displayPath;
        this.activity = activity;
        this.longMessage = longMessage;
    }

    @Override
    public final void run() {
        // Only a dialog that is still showing is dismissed and its reference dropped. Otherwise the
        // field is left untouched.
        if (this.saver.progressDialog != null && this.saver.progressDialog.isShowing()) {
            this.saver.progressDialog.dismiss();
            this.saver.progressDialog = null;
        }
        // Documents whose path is hidden get no message. Otherwise the display path replaces the
        // real path when the context asks for it.
        if (!this.documentContext.isPathHidden()) {
            String str = this.path;
            if (this.documentContext.usesDisplayPath()) {
                str = this.displayPath;
            }
            // msg_saved_to must take the chosen path in one format slot; a save to /docs/a.docx,
            // for example, puts that path into the message.
            str = String.format(this.activity.getString(R.string.msg_saved_to), str);
            // longMessage, as passed to DocumentSaver.save, picks a long toast.
            this.activity.showMessage(str, this.longMessage);
        }
    }
}
