/*
 * Saves the document in params[0] to the path in params[1] on a background thread, returning any
 * Throwable as the result. On the UI thread it marks itself running before the work and stopped
 * after it, records the error in the session, then calls each added listener and finally the
 * callback with the path and the error.
 */
package com.fendavio.office.dislikeshow.doc;

import android.content.Context;
import android.os.AsyncTask;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.show.doc.ShowDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a document to a path off the UI thread (params: document, path, keep-as-copy), then tells
 * the callback and the listeners on the UI thread.
 */
public class SaveDocumentTask extends AsyncTask<Object, Void, Throwable> {

    /** Hears the end of a save: error is null on success. */
    public interface Listener {
        void onSaved(String path, Throwable error);
    }

    protected final ShowActivity activity;
    protected final DocumentSession session;
    private final Listener callback;
    private final List<Listener> listeners = new ArrayList<>();
    private boolean running;
    private String path;

    public SaveDocumentTask(Context context, Listener callback, ShowActivity activity, DocumentSession session) {
        this.callback = callback;
        this.activity = activity;
        this.session = session;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onPreExecute() {
        running = true;
    }

    @Override
    protected Throwable doInBackground(Object... params) {
        // The path is kept in a field because onPostExecute only receives the error.
        path = (String) params[1];
        try {
            ((ShowDoc) params[0]).save(path);
            return null;
        } catch (Throwable e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        running = false;
        // Recorded before any listener runs, so listeners that read the session see this save's
        // outcome; a success stores null.
        session.saveError = error;
        for (Listener listener : listeners) {
            listener.onSaved(path, error);
        }
        // The callback may be null and always runs after the listeners.
        if (callback != null) {
            callback.onSaved(path, error);
        }
    }
}
