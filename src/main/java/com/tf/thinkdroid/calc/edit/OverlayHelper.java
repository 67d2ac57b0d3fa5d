/*
 * Holds the editor activity in a package-visible field.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * The menus shown over the sheet.
 */
public class OverlayHelper {
    final CalcEditorActivity activity;

    public OverlayHelper(CalcEditorActivity activity) {
        this.activity = activity;
    }
}
