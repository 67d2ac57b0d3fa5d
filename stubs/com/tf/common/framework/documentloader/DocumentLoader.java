// Stands in for the engine's document loader (com.tf.common.framework.documentloader.DocumentLoader): opens the
// document of an activity, each document kind its own way, and tells its handlers the outcome.
package com.tf.common.framework.documentloader;

import org.apache.poi.EncryptedDocumentException;

import java.io.FileNotFoundException;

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

    /** Starts loading the document at path. */
    public abstract void load(String path);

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
