package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert auto shape.
 */
public class InsertAutoShapeAction extends EditAction {
    public InsertAutoShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
