/*
 * Base for the actions on the sheet's drawings. It gives subclasses an anchor at the active cell
 * for new shapes, the selected shape, inserting and selecting a new shape, and lining up the
 * selection. Each of these changes ends in changed(), which marks the document modified, updates
 * the save action's display and repaints the book view.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the actions on the sheet's pictures, shapes and charts: where a new one goes, the selected one, and the
 * document marked modified after a change.
 */
public abstract class DrawingAction extends EditAction {

    protected DrawingAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** rows by cols cells from the active cell. */
    protected ShapeAnchor anchorAtActiveCell(int rows, int cols) {
        // The anchor spans from the active cell to rows and cols further on; with the active cell
        // at row 2, column 1 and rows 10, cols 5, it covers rows 2 to 12 and columns 1 to 6.
        CellSelection selection = getSheet().getSelection();
        ShapeAnchor anchor = new ShapeAnchor();
        anchor._bounds._firstRow = selection.getActiveRow();
        anchor._bounds._firstCol = selection.getActiveColumn();
        anchor._bounds._lastRow = selection.getActiveRow() + rows;
        anchor._bounds._lastCol = selection.getActiveColumn() + cols;
        return anchor;
    }

    /** Puts the new shape on the sheet and selects it. */
    protected void inserted(CVHostControlShape shape) {
        // The new shape is put in a one-item list because both activity calls take a ShapeList; it
        // is reported as inserted before it is selected.
        ShapeList shapes = new ShapeList();
        shapes.add(shape);
        getActivity().onDrawingInserted(shapes);
        getActivity().setSelectedShapes(shapes);
        changed();
    }

    protected IShape getShape() {
        return getActivity().getSelectedShape();
    }

    /**
     * Every drawing change ends here: the document is flagged modified, the save action's display
     * is refreshed and the book view is redrawn.
     */
    protected void changed() {
        DocumentContext.forDocument(getActivity().getDocument()).setModified(true);
        getActivity().postDisplayChange(com.estrong.office.document.editor.pro.R.id.calc_act_save, true);
        getActivity().getEditorBookView().invalidate();
    }

    /**
     * Lines the selected shapes up along the x (horizontal) or y axis: how 0 at the first edge of them all, 1 at their
     * middle, 2 at their last edge, 3 spread evenly between the first and the last.
     */
    protected void arrange(boolean horizontal, int how) {
        // Positions are worked out in view pixels and converted back to model bounds for each
        // move.
        EditorBookView view = getActivity().getEditorBookView();
        List<IShape> shapes = new ArrayList<>(getActivity().getSelShapes());
        final Map<IShape, Rectangle> rects = new HashMap<>();
        // lo and hi become the outermost edges of all the shapes and total the sum of their sizes
        // along the axis; with no shapes selected nothing moves and only changed() runs.
        int lo = Integer.MAX_VALUE, hi = Integer.MIN_VALUE, total = 0;
        for (IShape shape : shapes) {
            Rectangle r = view.toViewRect((CVBounds) shape.getBounds());
            rects.put(shape, r);
            lo = Math.min(lo, horizontal ? r.x : r.y);
            hi = Math.max(hi, horizontal ? r.x + r.width : r.y + r.height);
            total += horizontal ? r.width : r.height;
        }
        // Sorting by start position keeps the shapes' order when they are spread out.
        Collections.sort(shapes, (a, b) -> horizontal ? rects.get(a).x - rects.get(b).x : rects.get(a).y - rects.get(b).y);
        // The free space is shared equally between neighbours: widths 20, 30 and 10 between 0 and
        // 120 leave 60, so the gap is 30 and the shapes start at 0, 50 and 110. Integer division
        // may leave a pixel or so at the end, and one shape gets no gap.
        int pos = lo, gap = shapes.size() > 1 ? (hi - lo - total) / (shapes.size() - 1) : 0;
        for (IShape shape : shapes) {
            Rectangle r = rects.get(shape);
            int size = horizontal ? r.width : r.height;
            // Centring puts the shape's middle on the middle of lo and hi; how 3 uses pos, the
            // running position from the spread.
            int start = how == 0 ? lo : how == 1 ? (lo + hi - size) / 2 : how == 2 ? hi - size : pos;
            pos += size + gap;
            // Only the coordinate on the chosen axis changes; the other stays as it was.
            r.setLocation(horizontal ? start : r.x, horizontal ? r.y : start);
            SheetDrawings.move(getSheet(), shape, view.toModelBounds(r));
        }
        changed();
    }
}
