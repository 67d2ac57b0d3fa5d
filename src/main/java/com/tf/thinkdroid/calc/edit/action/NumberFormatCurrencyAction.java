package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format currency.
 */
public class NumberFormatCurrencyAction extends EditAction {
    public NumberFormatCurrencyAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
