/*
 * Holds the colour picked for a conditional format until ConditionalFormattingFormatDoneAction
 * reads the color field; it stays -1 until a pick, and a later pick overwrites it.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Font or background colour (from the colour picker) of the conditional format being made; -1 for none.
 */
public class ConditionalFormattingColorAction extends CellFormatAction {
    int color = -1;

    public ConditionalFormattingColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The value comes from the colour picker through extras; the field is never reset here, so
        // it is kept for later formats.
        color = getPickedColor(extras);
    }
}
