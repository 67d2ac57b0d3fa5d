/*
 * Editor action whose constructor only passes the activity and action id up to EditAction.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape modify.
 */
public class ShapeModifyAction extends EditAction {
    public ShapeModifyAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
