package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Clear content.
 */
public class ClearContentAction extends EditAction {
    public ClearContentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
