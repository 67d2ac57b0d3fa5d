/*
 * Runs a save off the main thread and reports back on it. save posts SaveProgressRunnable to a
 * main-looper handler, then starts a thread running SaveRunnable. The resulting SavedRunnable or
 * SaveFailedRunnable, or the one from SaveCrashHandler, is posted to the same handler. The dialog
 * lives in progressDialog, which those runnables share.
 */
package com.tf.thinkdroid.common.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tf.common.api.Document;

/**
 * Saves a document on a background thread. While it runs, a progress dialog is shown; afterwards
 * the user is told where the document was saved or that the save failed.
 */
public class DocumentSaver {
    ProgressDialog progressDialog;
    Context context;

    public DocumentSaver(TFActivity activity) {
        this.context = activity;
    }

    /**
     * Writes document to path. displayPath is shown instead of path when the document's context
     * asks for it; with showNameOnly the progress message shows only displayName (or the file name
     * of path when displayName is null). longMessage makes the saved-to toast a long one.
     */
    public void save(Document document, String path, String displayPath, boolean showNameOnly, String displayName, boolean longMessage) {
        TFActivity activity = (TFActivity) this.context;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted before the thread starts, so the main queue shows the dialog before any
        // completion runnable runs.
        handler.post(new SaveProgressRunnable(this, document, activity, path, showNameOnly, displayName));
        Thread thread = new Thread(new SaveRunnable(this, handler, document, path, displayPath, longMessage), "DocumentSaver");
        thread.setUncaughtExceptionHandler(new SaveCrashHandler(this, handler));
        thread.start();
    }
}
