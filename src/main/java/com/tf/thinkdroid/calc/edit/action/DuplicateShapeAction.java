/*
 * Puts a copy of the selected shape one row lower and one column further right, then selects the
 * copy.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Duplicate shape.
 */
public class DuplicateShapeAction extends DrawingAction {
    public DuplicateShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** A copy of the selected shape, a row and a column further on, selected. */
    @Override
    public void action(Extras extras) {
        ShapeAnchor anchor = new ShapeAnchor();
        // The selected shape's bounds must be a ShapeAnchor; the copy's anchor is filled in field
        // by field from it.
        AnchorBounds from = ((ShapeAnchor) getShape().getBounds())._bounds, to = anchor._bounds;
        // Shifting all four cell edges by one keeps the copy's size in cells.
        to._firstRow = from._firstRow + 1;
        to._firstCol = from._firstCol + 1;
        to._lastRow = from._lastRow + 1;
        to._lastCol = from._lastCol + 1;
        // The offsets inside the cells are kept, so the copy sits at the same place within its
        // shifted cells.
        to._left = from._left;
        to._top = from._top;
        to._right = from._right;
        to._bottom = from._bottom;
        // inserted() selects the copy and marks the document changed.
        inserted(SheetDrawings.duplicate(getSheet(), getShape(), anchor));
    }
}
