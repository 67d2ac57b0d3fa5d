package com.tf.thinkdroid.common.dialog;

/**
 * A file type offered by the save-as dialog: its format code, label and extension.
 */
public class SaveAsRadioItem {
    public final int format;
    public final int label;
    public final String extension;

    public SaveAsRadioItem(int format, int label, String extension) {
        this.format = format;
        this.label = label;
        this.extension = extension;
    }
}
