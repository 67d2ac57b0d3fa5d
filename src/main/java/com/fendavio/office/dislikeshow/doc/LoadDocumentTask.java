/*
 * Loads the document at the session's path on a background thread, stores it in the session and
 * raises loadState to 4. Then, on the UI thread, it clears the session's load task, sets loadState
 * to 6 on success and calls the listener with any error. Any Throwable from loading is returned as
 * the result rather than thrown.
 */
package com.fendavio.office.dislikeshow.doc;

import android.os.AsyncTask;

import com.tf.show.doc.ShowDoc;

/**
 * Reads the session's file into a document off the UI thread, then hands the result to the
 * listener on the UI thread.
 */
public class LoadDocumentTask extends AsyncTask<Void, Void, Throwable> {

    /** Hears the end of the load: error is null on success. */
    public interface Listener {
        void onLoaded(DocumentSession session, Throwable error);
    }

    private final DocumentSession session;
    private final Listener listener;

    public LoadDocumentTask(DocumentSession session, Listener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            session.showDoc = ShowDoc.load(session.filePath);
            // Only reached when load returned, so loadState never rises for a failed load.
            session.loadState = 4;
            return null;
        } catch (Throwable e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        // Cleared on both outcomes and before the listener runs, so the listener sees no pending
        // load task.
        session.loadTask = null;
        if (error == null) {
            session.loadState = 6;
        }
        listener.onLoaded(session, error);
    }
}
