package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Delete sheet.
 */
public class DeleteSheetAction extends EditAction {
    public DeleteSheetAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
