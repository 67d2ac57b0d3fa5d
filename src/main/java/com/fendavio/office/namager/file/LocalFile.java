/*
 * Local file entry built on java.io.File, which already supplies the path, name, folder flag and
 * write check that AbstractFile asks for. The class adds size, times and parent in the manager's
 * terms, an optional label, and root flags that stay false here and are overridden by subclasses.
 */
package com.fendavio.office.namager.file;

import java.io.File;

/**
 * A file on local storage. A display name, when given, replaces the file name in lists (storage
 * roots are shown as "Internal storage" and so on).
 */
public class LocalFile extends File implements ManagedFile {
    private final String displayName;

    public LocalFile(String path) {
        this(path, null);
    }

    public LocalFile(String path, String displayName) {
        super(path);
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : getName();
    }

    public boolean isRoot() {
        return false;
    }

    public boolean isSdCard() {
        return false;
    }

    public boolean isRemovable() {
        return false;
    }

    @Override
    public long getSize() {
        // File.length is unspecified for folders, so they report -1 instead.
        return isDirectory() ? -1L : length();
    }

    @Override
    public long getLastModified() {
        return lastModified();
    }

    @Override
    public long getModifiedTime() {
        return lastModified();
    }

    @Override
    public LocalFile getParentFile() {
        // The parent is rebuilt from its path alone, so it carries no label and its root flags are
        // false. It is null when the path has no parent.
        String parent = getParent();
        return parent == null ? null : new LocalFile(parent);
    }

    /**
     * A file can be deleted when its folder is writable.
     */
    @Override
    public boolean canDelete() {
        String parent = getParent();
        // A path with no parent, such as "/", can never be deleted.
        return parent != null && new File(parent).canWrite();
    }
}
