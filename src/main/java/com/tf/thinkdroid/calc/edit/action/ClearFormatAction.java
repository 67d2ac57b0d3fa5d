/*
 * Clears the format of every selected range, keeping their content, in one CellFormatEditor call.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Clears the format of the selected cells.
 */
public class ClearFormatAction extends CellFormatAction {
    public ClearFormatAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // false, true is content off and format on, the opposite of ClearContentAction.
        CellFormatEditor.clear(getSheet(), getRanges(), false, true);
    }
}
