package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Rotate right.
 */
public class RotateRightAction extends EditAction {
    public RotateRightAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
