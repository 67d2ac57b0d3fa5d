package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Auto filter.
 */
public class AutoFilterAction extends EditAction {
    public AutoFilterAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
