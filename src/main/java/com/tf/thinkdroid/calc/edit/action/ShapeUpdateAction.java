/*
 * Adds nothing to EditAction: the constructor just passes the activity and action id on.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape update.
 */
public class ShapeUpdateAction extends EditAction {
    public ShapeUpdateAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
