/*
 * Clears both the content and the format of every selected range in one CellFormatEditor call.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Clears all of the selected cells.
 */
public class ClearAllAction extends CellFormatAction {
    public ClearAllAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // Both flags are true; ClearContentAction passes true, false and ClearFormatAction false,
        // true to the same call.
        CellFormatEditor.clear(getSheet(), getRanges(), true, true);
    }
}
