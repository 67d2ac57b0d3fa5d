package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Sheet protection.
 */
public class SheetProtectionAction extends EditAction {

    /** 2 while the sheet is protected (the action unprotects), 0 while not. */
    public int mode;

    public SheetProtectionAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }
}
