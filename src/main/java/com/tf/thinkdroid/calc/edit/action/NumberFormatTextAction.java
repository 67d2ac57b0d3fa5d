/*
 * Sets the text code "@" through setNumberFormat, so contents show as typed. update reports text
 * only when the code is exactly "@".
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Number format text.
 */
public class NumberFormatTextAction extends CellFormatAction {
    public NumberFormatTextAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        setNumberFormat("@");
    }
}
