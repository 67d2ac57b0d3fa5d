package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape line width.
 */
public class ShapeLineWidthAction extends EditAction {
    public ShapeLineWidthAction(CalcEditorActivity activity, int actionId, byte value) {
        super(activity, actionId);
    }
}
