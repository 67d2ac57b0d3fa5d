package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format date.
 */
public class NumberFormatDateAction extends EditAction {
    public NumberFormatDateAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
