// Stands in for the document framework's load result (com.tf.common.framework.documentloader.LoadResult).
package com.tf.common.framework.documentloader;

import com.tf.common.api.Document;

/** The outcome of a load: whether it succeeded, the document, its format and error codes, and the cause. */
public class LoadResult {
    public final boolean success;
    /** The document; null when loading failed before one existed. */
    public final Document document;
    /** The error code (1002 invalid format, 1003 old version, 1004 encrypted, 1007 unreadable file, ...). */
    public final int errorCode;
    /** The file format code. */
    public final int format;
    public final Throwable cause;

    public LoadResult(boolean success, Document document, int format, int errorCode, Throwable cause) {
        this.success = success;
        this.document = document;
        this.format = format;
        this.errorCode = errorCode;
        this.cause = cause;
    }
}
