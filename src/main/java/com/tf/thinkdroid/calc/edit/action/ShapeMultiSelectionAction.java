package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape multi selection.
 */
public class ShapeMultiSelectionAction extends EditAction {
    public ShapeMultiSelectionAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
