package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * Number format time.
 */
public class NumberFormatTimeAction extends CellFormatAction {
    public NumberFormatTimeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        setNumberFormat("h:mm:ss");
    }
}
