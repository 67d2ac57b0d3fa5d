/*
 * Sets the "General" code through setNumberFormat, which shows values without a fixed pattern.
 * NumberFormatMenuAction.update matches this code ignoring case.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format general.
 */
public class NumberFormatGeneralAction extends CellFormatAction {
    public NumberFormatGeneralAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("General");
    }
}
