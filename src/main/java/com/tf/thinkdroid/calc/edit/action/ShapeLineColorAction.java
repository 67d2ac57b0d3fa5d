package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape line color.
 */
public class ShapeLineColorAction extends EditAction {
    public ShapeLineColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
