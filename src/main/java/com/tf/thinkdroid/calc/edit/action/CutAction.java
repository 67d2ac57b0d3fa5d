package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Cut.
 */
public class CutAction extends EditAction {
    public CutAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
