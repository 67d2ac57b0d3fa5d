// Stands in for the engine's document loader (com.tf.common.framework.documentloader.DocumentLoader):
// reads a document on a background task and tells its handlers the outcome on the UI thread.
package com.tf.common.framework.documentloader;

import android.os.AsyncTask;

import org.apache.poi.EncryptedDocumentException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public abstract class DocumentLoader {
    public static final int ERROR_NOT_FOUND = 1;
    /** The file is damaged or not of a format the engine reads. */
    public static final int ERROR_DAMAGED = 2;
    public static final int ERROR_ENCRYPTED = 3;
    public static final int ERROR_OUT_OF_MEMORY = 4;

    /** Told of the outcome of a load, on the UI thread. */
    public interface LoadHandler {
        void onLoaded(Object document);

        void onLoadFailed(int errorCode, Throwable cause);
    }

    protected final List<LoadHandler> handlers;

    protected DocumentLoader(List<? extends LoadHandler> handlers) {
        this.handlers = new ArrayList<>(handlers);
    }

    /** Reads the document at path; runs on the background task. */
    protected abstract Object read(String path) throws Exception;

    public void load(final String path) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return read(path);
                } catch (Throwable t) {
                    return t;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                for (LoadHandler handler : handlers) {
                    if (result instanceof Throwable) {
                        handler.onLoadFailed(errorCode((Throwable) result), (Throwable) result);
                    } else {
                        handler.onLoaded(result);
                    }
                }
            }
        }.execute();
    }

    /** The error code for what a read threw. */
    public static int errorCode(Throwable t) {
        if (t instanceof FileNotFoundException) {
            return ERROR_NOT_FOUND;
        }
        if (t instanceof EncryptedDocumentException) {
            return ERROR_ENCRYPTED;
        }
        return t instanceof OutOfMemoryError ? ERROR_OUT_OF_MEMORY : ERROR_DAMAGED;
    }
}
