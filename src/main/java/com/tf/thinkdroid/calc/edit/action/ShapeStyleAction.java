package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape style.
 */
public class ShapeStyleAction extends EditAction {
    public ShapeStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
