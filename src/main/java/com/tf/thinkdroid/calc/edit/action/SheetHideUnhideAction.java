package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Sheet hide unhide.
 */
public class SheetHideUnhideAction extends EditAction {
    public SheetHideUnhideAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
