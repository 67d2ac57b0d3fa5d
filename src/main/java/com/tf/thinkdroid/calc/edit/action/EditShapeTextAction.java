package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Edit shape text.
 */
public class EditShapeTextAction extends EditAction {
    public EditShapeTextAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
