/*
 * An immutable value. The filter id, label id and extension are fixed at construction and read
 * through public final fields.
 */
package com.tf.thinkdroid.common.dialog;

/**
 * A file type offered by the save-as dialog: the filter that writes it, its label and extension.
 */
public class SaveAsRadioItem {
    public final int filterId;
    public final int labelId;
    public final String extension;

    public SaveAsRadioItem(int filterId, int labelId, String extension) {
        this.filterId = filterId;
        this.labelId = labelId;
        this.extension = extension;
    }
}
