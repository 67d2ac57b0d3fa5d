/*
 * Passes the active sheet's selected range to the sheet's autoFill; the filling itself happens in
 * that call.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Fills the selection down from its first row.
 */
public class AutoFillAction extends EditAction {

    public AutoFillAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().autoFill(getSheet().getSelection().getRange());
    }
}
