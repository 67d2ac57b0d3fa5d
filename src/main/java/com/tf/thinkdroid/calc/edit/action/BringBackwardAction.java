package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Bring backward.
 */
public class BringBackwardAction extends EditAction {
    public BringBackwardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
