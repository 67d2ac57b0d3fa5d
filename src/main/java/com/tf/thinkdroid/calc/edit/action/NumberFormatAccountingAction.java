package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format accounting.
 */
public class NumberFormatAccountingAction extends EditAction {
    public NumberFormatAccountingAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
