/*
 * Shows a search as a folder. It borrows the searched folder's path, uses the query as its name
 * and returns that folder as its parent, so leaving the results goes back to where the search
 * started.
 */
package com.fendavio.office.namager.file;

/**
 * The results of a file-name search under a folder, shown like a folder. Listing it gives every
 * file below base whose name contains query (ignoring case); an empty query matches every file.
 */
public class SearchDirectory implements AbstractFile {
    public final AbstractFile base;
    public final String query;

    public SearchDirectory(AbstractFile base, String query) {
        this.base = base;
        this.query = query;
    }

    @Override
    public String getPath() {
        // Because of this shared path, FileBrowseFragment skips its storage-root check for
        // searches. Otherwise a search inside a root would not lead back to that root.
        return base.getPath();
    }

    @Override
    public String getName() {
        return query;
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    @Override
    public long getSize() {
        return -1L;
    }

    @Override
    public long getLastModified() {
        return 0L;
    }

    @Override
    public long getModifiedTime() {
        return 0L;
    }

    @Override
    public AbstractFile getParentFile() {
        return base;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }
}
