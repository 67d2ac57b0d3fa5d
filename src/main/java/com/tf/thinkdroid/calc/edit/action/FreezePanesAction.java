package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Freeze panes.
 */
public class FreezePanesAction extends EditAction {
    public FreezePanesAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
