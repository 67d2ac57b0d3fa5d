/*
 * Sets "0.00E+00" through setNumberFormat, so 12345 shows as 1.23E+04. The "E+" in that code is
 * what NumberFormatMenuAction.update looks for to report scientific.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format scientific.
 */
public class NumberFormatScientificAction extends CellFormatAction {
    public NumberFormatScientificAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("0.00E+00");
    }
}
