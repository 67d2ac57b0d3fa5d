package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Duplicate shape.
 */
public class DuplicateShapeAction extends EditAction {
    public DuplicateShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
