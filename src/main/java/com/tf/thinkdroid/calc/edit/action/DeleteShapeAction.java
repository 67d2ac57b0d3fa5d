package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Delete shape.
 */
public class DeleteShapeAction extends EditAction {
    public DeleteShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
