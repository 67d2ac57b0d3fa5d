// Stands in for the loader of the engine's native libraries: the engine is the Java stand-in
// behind WriteInterface, so nothing is loaded.
package com.tf.common.util;

public final class LibraryLoader {

    private LibraryLoader() {
    }

    /** Would load the native library name; there is none to load. */
    public static void load(String name, boolean required) {
    }
}
