/*
 * Loads a workbook on a background AsyncTask and reports the result to each handler on the UI
 * thread. An error thrown while loading is returned as the task result rather than thrown, and
 * onPostExecute tells success from failure by the result's type.
 */
package com.tf.thinkdroid.calc.edit;

import android.os.AsyncTask;

import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.cvcalc.doc.CVBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the workbook the editor opens on a background task and tells its handlers the outcome on
 * the UI thread.
 */
public class CalcDocumentLoader extends DocumentLoader {
    private final List<LoadHandler> handlers;

    public CalcDocumentLoader(CalcEditorActivity activity, List<? extends LoadHandler> handlers) {
        // Copies the list, so handlers added to the caller's list later are not told.
        this.handlers = new ArrayList<>(handlers);
    }

    @Override
    public void load(final String path) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return CVBook.load(path);
                } catch (Throwable t) {
                    // Any Throwable, errors included, becomes the result, so no failure escapes
                    // the background thread.
                    return t;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Every handler gets the same outcome, in list order.
                for (LoadHandler handler : handlers) {
                    if (result instanceof Throwable) {
                        // The error code comes from the base loader's errorCode for this
                        // throwable.
                        handler.onLoadFailed(errorCode((Throwable) result), (Throwable) result);
                    } else {
                        handler.onLoaded(result);
                    }
                }
            }
        }.execute();
    }
}
