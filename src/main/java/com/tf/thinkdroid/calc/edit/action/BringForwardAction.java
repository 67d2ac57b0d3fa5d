package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Bring forward.
 */
public class BringForwardAction extends EditAction {
    public BringForwardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
