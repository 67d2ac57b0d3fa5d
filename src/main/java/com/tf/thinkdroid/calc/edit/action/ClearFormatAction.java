package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Clear format.
 */
public class ClearFormatAction extends EditAction {
    public ClearFormatAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
