package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Auto fit row.
 */
public class AutoFitRowAction extends EditAction {
    public AutoFitRowAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
