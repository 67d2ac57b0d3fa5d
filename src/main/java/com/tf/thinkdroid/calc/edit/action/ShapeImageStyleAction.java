package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape image style.
 */
public class ShapeImageStyleAction extends EditAction {
    public ShapeImageStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
