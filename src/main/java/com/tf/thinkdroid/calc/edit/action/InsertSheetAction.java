package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert sheet.
 */
public class InsertSheetAction extends EditAction {
    public InsertSheetAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
