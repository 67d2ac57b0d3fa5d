/*
 * Checks, from the file name alone, whether a session's document is plain text and so has an
 * encoding that should be kept on save.
 */
package com.tf.thinkdroid.write.ni.util;

import com.tf.thinkdroid.common.util.FileUtils;

import java.io.File;

/**
 * Keeping a document's text encoding on save. Only plain text documents carry an encoding.
 */
public final class WriteMaintainEncodingUtils {

    /**
     * A static helper class; it is never instantiated.
     */
    private WriteMaintainEncodingUtils() {
    }

    /** True when the session's document is a plain text file, whose encoding is kept. */
    public static boolean existsEncodingFile(File session) {
        // A null session gives false; the extension must equal "txt" exactly, so a name ending in
        // ".TXT" does not match.
        return session != null && "txt".equals(FileUtils.getExtension(session.getName()));
    }
}
