package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format general.
 */
public class NumberFormatGeneralAction extends EditAction {
    public NumberFormatGeneralAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
