package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format text.
 */
public class NumberFormatTextAction extends EditAction {
    public NumberFormatTextAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
