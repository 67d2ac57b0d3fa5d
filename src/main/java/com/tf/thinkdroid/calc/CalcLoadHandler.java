/*
 * Adapts the document loader's callbacks to the activity: a loaded object is cast to Document, and
 * a failure passes on only its error code, dropping the cause.
 */
package com.tf.thinkdroid.calc;

import com.tf.common.api.Document;
import com.tf.common.framework.documentloader.DocumentLoader;

/**
 * Hands the outcome of loading a workbook to the activity.
 */
public class CalcLoadHandler implements DocumentLoader.LoadHandler {
    private final CalcViewerActivity activity;

    public CalcLoadHandler(CalcViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object document) {
        activity.onDocumentLoaded((Document) document);
    }

    @Override
    public void onLoadFailed(int errorCode, Throwable cause) {
        activity.onLoadFailed(errorCode);
    }
}
