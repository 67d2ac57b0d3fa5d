/*
 * Sets "h:mm:ss" through setNumberFormat, so 0.75 of a day shows as 18:00:00. With no y or d in
 * the code, update reports time rather than date.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format time.
 */
public class NumberFormatTimeAction extends CellFormatAction {
    public NumberFormatTimeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("h:mm:ss");
    }
}
