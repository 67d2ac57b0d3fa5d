package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Ungroup shape.
 */
public class UngroupShapeAction extends EditAction {
    public UngroupShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
