package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Clear all.
 */
public class ClearAllAction extends EditAction {
    public ClearAllAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
