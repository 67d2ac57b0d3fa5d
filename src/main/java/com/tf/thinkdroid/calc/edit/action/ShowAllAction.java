package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Show all.
 */
public class ShowAllAction extends EditAction {
    public ShowAllAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
