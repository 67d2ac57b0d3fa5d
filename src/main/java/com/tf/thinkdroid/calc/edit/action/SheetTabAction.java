package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Sheet tab.
 */
public class SheetTabAction extends EditAction {
    public SheetTabAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
