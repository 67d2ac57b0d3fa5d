package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Border style.
 */
public class BorderStyleAction extends EditAction {
    public BorderStyleAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
