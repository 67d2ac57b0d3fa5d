package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Fills the selection down from its first row.
 */
public class AutoFillAction extends EditAction {

    public AutoFillAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        getSheet().autoFill(getSheet().getSelection().getRange());
    }
}
