package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Rotate left.
 */
public class RotateLeftAction extends EditAction {
    public RotateLeftAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
