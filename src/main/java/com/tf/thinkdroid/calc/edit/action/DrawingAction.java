package com.tf.thinkdroid.calc.edit.action;

import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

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
        ShapeList shapes = new ShapeList();
        shapes.add(shape);
        getActivity().onDrawingInserted(shapes);
        getActivity().setSelectedShapes(shapes);
        changed();
    }

    protected IShape getShape() {
        return getActivity().getSelectedShape();
    }

    protected void changed() {
        DocumentContext.forDocument(getActivity().getDocument()).setModified(true);
        getActivity().postDisplayChange(com.estrong.office.document.editor.pro.R.id.calc_act_save, true);
        getActivity().getEditorBookView().invalidate();
    }
}
