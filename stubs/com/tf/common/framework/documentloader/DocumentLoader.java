// Stands in for the document framework's loader (com.tf.common.framework.documentloader.DocumentLoader).
package com.tf.common.framework.documentloader;

/** Opens the document of an activity; each document kind gives its own. */
public abstract class DocumentLoader {

    /** Starts loading the document at path. */
    public abstract void load(String path);
}
