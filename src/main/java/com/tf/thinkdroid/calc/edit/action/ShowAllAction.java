/*
 * Delegates straight to the active sheet's showAll; the action reads no extras and sends no change
 * event itself.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows all rows the auto filter hides.
 */
public class ShowAllAction extends EditAction {
    public ShowAllAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().showAll();
    }
}
