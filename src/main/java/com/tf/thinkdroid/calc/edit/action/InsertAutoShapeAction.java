/*
 * Inserts an auto shape at the active cell and hands the new shape to inserted.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Insert auto shape.
 */
public class InsertAutoShapeAction extends DrawingAction {
    public InsertAutoShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The chosen shape type (MS Office numbering, a rectangle when none is chosen) at the active cell. */
    @Override
    public void action(Extras extras) {
        Object type = getExtraSelected(extras);
        // The selected extra must be an Integer when it is present; when none is chosen, type 1 is
        // used.
        inserted(SheetDrawings.insertShape(getSheet(), type == null ? 1 : (Integer) type, anchorAtActiveCell(4, 2)));
    }
}
