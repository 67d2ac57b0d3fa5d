package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Group shape.
 */
public class GroupShapeAction extends EditAction {
    public GroupShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
