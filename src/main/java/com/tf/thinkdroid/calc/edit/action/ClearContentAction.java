/*
 * Clears the content of every selected range, keeping their format, unless the edit state is
 * locked.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Clears the content of the selected cells.
 */
public class ClearContentAction extends CellFormatAction {
    public ClearContentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // While the edit state is locked the call returns without clearing anything.
        if (getActivity().getEditState().isLocked()) {
            return; // as typing
        }
        CellFormatEditor.clear(getSheet(), getRanges(), true, false);
    }
}
