/*
 * Passes null as the active cell's link to setHyperlink. No other call is made, so the cell's
 * value is not touched here.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Removes the active cell's link; its text stays.
 */
public class RemoveHyperlinkAction extends EditAction {
    public RemoveHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().setHyperlink(getSheet().getActiveRow(), getSheet().getActiveColumn(), null);
    }
}
