package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Row column size.
 */
public class RowColumnSizeAction extends EditAction {
    public RowColumnSizeAction(CalcEditorActivity activity, int actionId, boolean flag) {
        super(activity, actionId);
    }
}
