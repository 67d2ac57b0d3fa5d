/*
 * Keeps a package-visible reference to the editor activity it is constructed with.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * Set when the editor enters edit mode; holds the editor.
 */
public class EditModeListener {
    final CalcEditorActivity activity;

    public EditModeListener(CalcEditorActivity activity) {
        this.activity = activity;
    }
}
