package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format fraction.
 */
public class NumberFormatFractionAction extends EditAction {
    public NumberFormatFractionAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
