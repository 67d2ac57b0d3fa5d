package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format scientific.
 */
public class NumberFormatScientificAction extends EditAction {
    public NumberFormatScientificAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
