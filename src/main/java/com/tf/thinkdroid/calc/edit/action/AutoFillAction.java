package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Auto fill.
 */
public class AutoFillAction extends EditAction {
    public AutoFillAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
