package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Auto fit column.
 */
public class AutoFitColumnAction extends EditAction {
    public AutoFitColumnAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
