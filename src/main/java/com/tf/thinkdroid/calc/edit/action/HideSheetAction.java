package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Hide sheet.
 */
public class HideSheetAction extends EditAction {
    public HideSheetAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
