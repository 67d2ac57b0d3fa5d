package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape line style.
 */
public class ShapeLineStyleAction extends EditAction {
    public ShapeLineStyleAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
