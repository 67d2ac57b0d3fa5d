/*
 * Virtual top folder that holds the storage roots array exactly as it was passed in. Its fixed
 * answers make it a folder at "/" with no name, size, time or parent, in which nothing may be
 * written or deleted.
 */
package com.fendavio.office.namager.file;

/**
 * The virtual folder above all local storage roots (internal storage first, then removable
 * ones). Listing it gives one VirtualLocalRootFile per root.
 */
public class LocalMultiRootFolder implements ManagedFile {
    /**
     * Not copied. FileBrowseFragment compares folder paths against these roots to detect a storage
     * root.
     */
    public final LocalFile[] roots;

    public LocalMultiRootFolder(LocalFile[] roots) {
        this.roots = roots;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    public String getName() {
        return "";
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
        // This is the top of the hierarchy, and FileBrowseFragment stops here before it even asks.
        return null;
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
