/*
 * Sets "#,##0.00" through setNumberFormat, giving thousands separators and two decimals: 1234.5
 * shows as 1,234.50 and -3 as -3.00.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format number.
 */
public class NumberFormatNumberAction extends CellFormatAction {
    public NumberFormatNumberAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("#,##0.00");
    }
}
