/*
 * Applies an accounting number format with a dollar sign to the selected cells through
 * setNumberFormat.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format accounting.
 */
public class NumberFormatAccountingAction extends CellFormatAction {
    public NumberFormatAccountingAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The four sections cover positive values, negative values in parentheses, zero shown as a
        // dash, and text.
        setNumberFormat("_(\"$\"* #,##0.00_);_(\"$\"* \\(#,##0.00\\);_(\"$\"* \"-\"??_);_(@_)");
    }
}
