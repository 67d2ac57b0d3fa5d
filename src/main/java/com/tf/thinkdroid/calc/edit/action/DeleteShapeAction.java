/*
 * Removes each selected shape from the active sheet, clears the shape selection and marks the
 * document changed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Delete shape.
 */
public class DeleteShapeAction extends DrawingAction {
    public DeleteShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Takes the selected shapes off the sheet. */
    @Override
    public void action(Extras extras) {
        // Walks a new ShapeList built from the selection rather than the selection itself while
        // shapes are deleted.
        for (IShape shape : new ShapeList(getActivity().getSelShapes())) {
            SheetDrawings.delete(getSheet(), shape);
        }
        // The selection is cleared so no later action acts on a deleted shape.
        getActivity().setSelectedShapes(null);
        changed();
    }
}
