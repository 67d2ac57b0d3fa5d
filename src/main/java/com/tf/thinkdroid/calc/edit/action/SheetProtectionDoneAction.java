package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Sheet protection done.
 */
public class SheetProtectionDoneAction extends EditAction {
    public SheetProtectionDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
