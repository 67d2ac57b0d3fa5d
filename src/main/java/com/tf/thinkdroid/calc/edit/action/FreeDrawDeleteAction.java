package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Free draw delete.
 */
public class FreeDrawDeleteAction extends EditAction {
    public FreeDrawDeleteAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
