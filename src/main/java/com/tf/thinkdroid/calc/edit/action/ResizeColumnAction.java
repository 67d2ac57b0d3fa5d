/*
 * Opens RowColumnSizeAction's size dialog with row false, so the entered number is set as the
 * width of the selected columns.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Asks for the selected columns' width: the column width action, run from the cell context menu.
 */
public class ResizeColumnAction extends RowColumnSizeAction {
    public ResizeColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId, false);
    }
}
