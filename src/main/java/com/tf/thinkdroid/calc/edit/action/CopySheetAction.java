package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Copy sheet.
 */
public class CopySheetAction extends EditAction {
    public CopySheetAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
