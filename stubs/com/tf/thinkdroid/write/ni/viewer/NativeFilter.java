// Stands in for the engine's filter (load and export) result codes.
package com.tf.thinkdroid.write.ni.viewer;

public final class NativeFilter {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_OK = ERROR_NONE;
    public static final int ERROR_USER_CANCEL = 1;
    public static final int ERROR_FILE_ALREADY_EXIST = 2;
    public static final int ERROR_NOT_ENOUGH_MEMORY = 3;
    public static final int ERROR_FILE_NOT_FOUND = 4;
    /** The file is no word document, or it is damaged. */
    public static final int ERROR_INVALID_FORMAT = 5;
    public static final int ERROR_ENCRYPTED = 6;

    private NativeFilter() {
    }
}
