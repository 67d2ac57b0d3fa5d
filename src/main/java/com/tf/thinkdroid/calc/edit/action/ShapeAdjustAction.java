/*
 * Binds the shape adjust action id to the activity and adds no behaviour to EditAction.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape adjust.
 */
public class ShapeAdjustAction extends EditAction {
    public ShapeAdjustAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
