// Stands in for the document framework's load result (com.tf.common.framework.documentloader.b).
package com.tf.common.framework.documentloader;

import com.tf.common.api.Document;

/** The outcome of a load: whether it succeeded, the document, its format and error codes, and the cause. */
public class b {
    public final boolean a;
    /** The document; null when loading failed before one existed. */
    public final Document b;
    /** The error code (1002 invalid format, 1003 old version, 1004 encrypted, 1007 unreadable file, ...). */
    public final int c;
    /** The file format code. */
    public final int d;
    public final Throwable e;

    public b(boolean success, Document document, int format, int errorCode, Throwable cause) {
        this.a = success;
        this.b = document;
        this.d = format;
        this.c = errorCode;
        this.e = cause;
    }
}
