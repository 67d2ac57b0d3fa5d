package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Unhide sheet.
 */
public class UnhideSheetAction extends EditAction {
    public UnhideSheetAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
