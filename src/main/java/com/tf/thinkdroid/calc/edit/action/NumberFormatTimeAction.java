package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Number format time.
 */
public class NumberFormatTimeAction extends EditAction {
    public NumberFormatTimeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
