package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format percentage.
 */
public class NumberFormatPercentageAction extends EditAction {
    public NumberFormatPercentageAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
