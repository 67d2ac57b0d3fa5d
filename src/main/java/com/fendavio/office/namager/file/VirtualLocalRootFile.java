/*
 * Copies the path, label and removable and SD card flags from the given root once, at
 * construction. It reports itself as a root and refuses deletion whatever the folder permissions
 * are.
 */
package com.fendavio.office.namager.file;

/**
 * A storage root listed as an entry of the multi-root folder (LocalMultiRootFolder). It is a
 * place to open, not a file to select, favour or delete.
 */
public class VirtualLocalRootFile extends LocalFile {
    private final boolean removable;
    private final boolean sdCard;

    public VirtualLocalRootFile(LocalFile root) {
        super(root.getPath(), root.getDisplayName());
        this.removable = root.isRemovable();
        this.sdCard = root.isSdCard();
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public boolean isRemovable() {
        return removable;
    }

    @Override
    public boolean isSdCard() {
        return sdCard;
    }

    @Override
    public boolean canDelete() {
        return false;
    }
}
