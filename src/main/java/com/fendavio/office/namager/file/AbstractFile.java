/*
 * Common view of every entry the browser can list: real local files, the virtual folder above all
 * storage roots and search results all answer with a path, name, folder flag, size, times, parent
 * and permissions.
 */
package com.fendavio.office.namager.file;

/**
 * A file or folder shown by the file manager. Local files implement it on top of java.io.File.
 */
public interface AbstractFile {
    String getPath();

    String getName();

    boolean isDirectory();

    /**
     * Size in bytes, or -1 when unknown (folders).
     */
    long getSize();

    long getLastModified();

    long getModifiedTime();

    AbstractFile getParentFile();

    boolean canDelete();

    boolean canWrite();
}
