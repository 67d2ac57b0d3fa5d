// Stands in for the presentation engine's choice of storage for deck parts (com.tf.show.common.StorageHandlerFactory).
package com.tf.show.common;

public final class StorageHandlerFactory {

    private StorageHandlerFactory() {
    }

    /** Chooses file storage for big deck parts; POI keeps a loaded deck in memory, so there is nothing to choose. */
    public static void setUseFileStorage(boolean useFileStorage) {
    }
}
