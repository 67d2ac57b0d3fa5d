package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Resize column.
 */
public class ResizeColumnAction extends EditAction {
    public ResizeColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
