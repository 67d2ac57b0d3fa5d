/*
 * Opens RowColumnSizeAction's dialog with row true, so the entered number becomes the height of
 * every selected row.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Asks for the selected rows' height: the row height action, run from the cell context menu.
 */
public class ResizeRowAction extends RowColumnSizeAction {
    public ResizeRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId, true);
    }
}
