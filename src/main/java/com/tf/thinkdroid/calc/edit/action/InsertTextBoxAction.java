/*
 * Inserts a text box shape at the active cell, hands it to inserted, and then runs the
 * edit-shape-text action.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Insert text box.
 */
public class InsertTextBoxAction extends DrawingAction {
    public InsertTextBoxAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    /** A text box at the active cell, its text edited at once. */
    @Override
    public void action(Extras extras) {
        inserted(SheetDrawings.insertShape(getSheet(), SheetDrawings.TEXT_BOX, anchorAtActiveCell(3, 2)));
        // This runs only after the box has been inserted, so the text editing has a shape to work
        // on.
        getActivity().executeAction(com.estrong.office.document.editor.pro.R.id.calc_act_edit_shape_text, null);
    }
}
