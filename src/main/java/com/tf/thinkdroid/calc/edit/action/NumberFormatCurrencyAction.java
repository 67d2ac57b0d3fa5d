/*
 * Applies a dollar format with thousands separators and two decimals to the selected cells through
 * setNumberFormat.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format currency.
 */
public class NumberFormatCurrencyAction extends CellFormatAction {
    public NumberFormatCurrencyAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("\"$\"#,##0.00");
    }
}
