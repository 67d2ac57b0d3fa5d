package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Number format general.
 */
public class NumberFormatGeneralAction extends CellFormatAction {
    public NumberFormatGeneralAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        setNumberFormat("General");
    }
}
