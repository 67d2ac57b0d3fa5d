// Stands in for the presentation engine's file extensions (com.tf.show.filter.ShowFileExtension).
package com.tf.show.filter;

import java.util.Locale;

/** The deck file kinds by extension, with their format family and format code. */
public enum ShowFileExtension {
    PPT(ShowFileFormat.c, 301), POT(ShowFileFormat.c, 302), PPS(ShowFileFormat.c, 303),
    PPTX(ShowFileFormat.b, 304), POTX(ShowFileFormat.b, 305), PPSX(ShowFileFormat.b, 306), PPTM(ShowFileFormat.b, 310),
    OTHER(null, -1);

    /** The format family; null for a file that is no deck. */
    public final ShowFileFormat format;
    /** The format code (301 ppt ... 310 pptm), -1 for OTHER. */
    public final int code;

    ShowFileExtension(ShowFileFormat format, int code) {
        this.format = format;
        this.code = code;
    }

    /** The kind of the file at path, by its extension. */
    public static ShowFileExtension forPath(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toUpperCase(Locale.US);
        for (ShowFileExtension e : values()) {
            if (e != OTHER && e.name().equals(ext)) {
                return e;
            }
        }
        return OTHER;
    }
}
