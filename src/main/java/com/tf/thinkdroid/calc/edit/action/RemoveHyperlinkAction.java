package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Removes the active cell's link; its text stays.
 */
public class RemoveHyperlinkAction extends EditAction {
    public RemoveHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        getSheet().setHyperlink(getSheet().getActiveRow(), getSheet().getActiveColumn(), null);
    }
}
