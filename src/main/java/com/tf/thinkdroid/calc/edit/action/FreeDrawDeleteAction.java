/*
 * Deletes ink drawings from the active sheet, then clears the shape selection and reports the
 * change. Without the delete-all action id it deletes those among the selected shapes; with it,
 * those among every shape the sheet holds.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Free draw delete.
 */
public class FreeDrawDeleteAction extends DrawingAction {
    public FreeDrawDeleteAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Deletes the selected drawing, or (delete all) every drawing of the sheet. */
    @Override
    public void action(Extras extras) {
        // One class serves both ids, and only the delete-all id widens the set from the selection
        // to the whole sheet.
        boolean all = getActionID() == com.estrong.office.document.editor.pro.R.id.calc_act_free_draw_deleteAll;
        for (IShape shape : new ShapeList(all ? getSheet().getDrawingContainer().getShapeList() : getActivity().getSelShapes())) {
            // Shapes that are not ink stay in place, even when they are selected or delete-all is
            // chosen.
            if (shape.isInkType()) {
                SheetDrawings.delete(getSheet(), shape);
            }
        }
        // The selection is cleared even when nothing was deleted.
        getActivity().setSelectedShapes(null);
        changed();
    }
}
