package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Hide column.
 */
public class HideColumnAction extends EditAction {
    public HideColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
