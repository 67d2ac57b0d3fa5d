// Stands in for the document engine's document type (com.tf.common.api.Document), which is not available.
package com.tf.common.api;

import java.io.IOException;

/** An open document that can be written to a file. */
public interface Document {

    /** Writes the document to path. */
    void save(String path) throws IOException;

    /** The format code of the file the document was read from (decks: 301-306, 310), which sets the start mode; 0 when not told. */
    default int getStartMode() {
        return 0;
    }
}
