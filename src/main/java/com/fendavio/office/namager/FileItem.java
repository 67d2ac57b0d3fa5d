/*
 * Builds the display data for one file-list row from an AbstractFile: the name to show and an icon
 * chosen by a fixed order of tests. A local root gets a storage icon, a folder gets the folder
 * icon, and any other file gets an icon for its extension's document type. The fields are public
 * and mutable, so SpecialFileItem can overwrite them after this constructor has run.
 */
package com.fendavio.office.namager;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.file.LocalFile;
import com.tf.thinkdroid.common.util.FileTypeUtils;
import com.tf.thinkdroid.common.util.FileUtils;

/**
 * One row of a file list: the file with the name and icon to show for it.
 */
public class FileItem {
    public AbstractFile file;
    public String name;
    /** String resource for the name, or 0 to show name. */
    public int nameResId;
    /** Drawable resource for the icon, or -1 for none. */
    public int iconResId = -1;
    public String subDescription;
    public String displayName;

    public FileItem(AbstractFile file) {
        this.file = file;
        // Local files show their display name and other files their plain name; displayName starts
        // as this same value.
        this.name = file instanceof LocalFile ? ((LocalFile) file).getDisplayName() : file.getName();
        this.displayName = this.name;
        if (file instanceof LocalFile && ((LocalFile) file).isRoot()) {
            // The root test comes before isDirectory, so a root never gets the folder icon: a
            // removable root gets the SD card icon and any other root gets the phone icon.
            this.iconResId = ((LocalFile) file).isRemovable() ? R.drawable.ic_sdcard : R.drawable.ic_device_phone;
        } else if (file.isDirectory()) {
            this.iconResId = R.drawable.ic_folder;
        } else {
            // The extension comes from getName, not the display name, so a local file's type
            // follows its real name.
            String extension = FileUtils.getExtension(file.getName());
            // The first test that matches wins; an extension that none of them accepts leaves
            // iconResId at -1.
            if (FileTypeUtils.isWrite(extension)) {
                this.iconResId = R.drawable.ic_file_doc;
            } else if (FileTypeUtils.isCalc(extension)) {
                this.iconResId = R.drawable.ic_file_xls;
            } else if (FileTypeUtils.isShow(extension)) {
                this.iconResId = R.drawable.ic_file_ppt;
            } else if (FileTypeUtils.isPdf(extension)) {
                this.iconResId = R.drawable.ic_file_pdf;
            } else if (FileTypeUtils.isHwp(extension)) {
                this.iconResId = R.drawable.ic_file_hwp;
            }
        }
    }
}
