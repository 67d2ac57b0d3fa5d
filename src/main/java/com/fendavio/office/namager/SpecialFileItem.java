/*
 * Runs FileItem's construction on the parent folder and then overwrites the name, display name and
 * icon. The row keeps the parent as its file while it shows ".." and the up-folder icon.
 */
package com.fendavio.office.namager;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.file.AbstractFile;

/**
 * The ".." row at the top of a folder listing that opens the parent folder. It cannot be
 * selected, favoured or deleted.
 */
public class SpecialFileItem extends FileItem {
    public SpecialFileItem(AbstractFile parent) {
        super(parent);
        this.name = "..";
        this.displayName = "..";
        this.iconResId = R.drawable.ic_folder_up;
    }
}
