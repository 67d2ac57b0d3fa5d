// Stands in for the presentation engine's load failure (com.tf.show.filter.ShowFilterException).
package com.tf.show.filter;

/** A deck could not be read; errorCode says why (1002 invalid format, 1003 old version, 1004 encrypted, 1007 unreadable). */
public class ShowFilterException extends Exception {
    public final int errorCode;

    public ShowFilterException(int errorCode) {
        this(errorCode, null);
    }

    public ShowFilterException(int errorCode, Throwable cause) {
        super("error " + errorCode, cause);
        this.errorCode = errorCode;
    }
}
