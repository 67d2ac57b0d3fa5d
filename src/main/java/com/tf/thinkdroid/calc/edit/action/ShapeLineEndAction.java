package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape line end.
 */
public class ShapeLineEndAction extends EditAction {
    public ShapeLineEndAction(CalcEditorActivity activity, int actionId, byte value) {
        super(activity, actionId);
    }
}
