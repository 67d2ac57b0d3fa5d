package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Bring to back.
 */
public class BringToBackAction extends EditAction {
    public BringToBackAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
