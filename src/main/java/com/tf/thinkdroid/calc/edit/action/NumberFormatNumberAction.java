package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format number.
 */
public class NumberFormatNumberAction extends EditAction {
    public NumberFormatNumberAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
