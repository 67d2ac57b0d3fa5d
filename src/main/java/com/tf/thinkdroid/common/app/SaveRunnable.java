/*
 * Does the save on the background thread. It backs up the existing file when asked, writes the
 * document to path, then posts SavedRunnable with the document's context on success or
 * SaveFailedRunnable on an IOException. Any other throwable reaches SaveCrashHandler.
 */
package com.tf.thinkdroid.common.app;

import android.os.Handler;

import com.tf.common.api.Document;
import com.tf.common.framework.context.DocumentContext;

import java.io.IOException;

/**
 * The save itself, run on the saver's background thread: the file it replaces is first kept as
 * name.bak when the activity asks for a backup copy (createsBackupCopy). It posts the success runnable, or the
 * failure runnable when writing throws.
 */
final class SaveRunnable implements Runnable {
    final DocumentSaver saver;
    final Handler handler;
    final Document document;
    final String path;
    final String displayPath;
    final boolean longMessage;

    SaveRunnable(DocumentSaver documentSaver, Handler handler, Document document, String path, String displayPath, boolean longMessage) {
        this.saver = documentSaver;
        this.handler = handler;
        this.document = document;
        this.path = path;
        this.displayPath = displayPath;
        this.longMessage = longMessage;
    }

    @Override
    public final void run() {
        try {
            java.io.File file = new java.io.File(this.path);
            // Only an existing file is backed up; the first save to a new path makes no .bak.
            if (((TFActivity) this.saver.context).createsBackupCopy() && file.exists()) {
                // For example, /docs/a.docx is copied to /docs/a.docx.bak, replacing any earlier
                // backup.
                java.nio.file.Files.copy(file.toPath(), new java.io.File(this.path + ".bak").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            this.document.save(this.path);
        } catch (IOException e) {
            // A failed backup copy ends here too, and the document is then not written.
            this.handler.post(new SaveFailedRunnable(this.saver));
            return;
        }
        // Read only after a successful write, for the message SavedRunnable shows.
        DocumentContext context = DocumentContext.forDocument(this.document);
        this.handler.post(new SavedRunnable(this.saver, context, this.path, this.displayPath, (TFActivity) this.saver.context, this.longMessage));
    }
}
