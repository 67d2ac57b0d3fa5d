package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Replace.
 */
public class ReplaceAction extends EditAction {
    public ReplaceAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
