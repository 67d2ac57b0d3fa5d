package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Resize row.
 */
public class ResizeRowAction extends EditAction {
    public ResizeRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
