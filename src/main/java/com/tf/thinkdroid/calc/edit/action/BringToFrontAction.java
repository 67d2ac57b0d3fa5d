package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Bring to front.
 */
public class BringToFrontAction extends EditAction {
    public BringToFrontAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
