/*
 * Starts text editing on the selected shape when the inherited document helper returns a styled
 * document for it. If a table cell is selected in the table editor, the cell at the editor's first
 * row and column is first wrapped as the table's picked cell, before the document is fetched.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.SlideViewMode;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;
import com.tf.drawing.BasicShape;
import com.tf.drawing.IShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;

import org.apache.poi.sl.usermodel.TableShape;

public class EditTextAction extends TextFormatAction {

    public EditTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        IShape shape = getEditorActivity().getSelectedShape();
        TableEditorHolder cells = TableEditorHolder.instance;
        if (shape instanceof ShowTableShape && cells != null && cells.getSelectedCell() != null) {
            // a table's text is the picked cell's
            ((ShowTableShape) shape).pickedCell = new BasicShape(((TableShape<?, ?>) ((ShowTableShape) shape).getShape()).getCell(cells.firstRow, cells.firstColumn), null);
        }
        // A null shape, or a shape with no text document, leaves the display mode as it was.
        DefaultStyledDocument document = shape == null ? null : document(getEditorActivity(), shape);
        if (document != null) {
            ((SlideViewMode) getEditorActivity().getDisplayMode()).startTextEditing(shape, document);
        }
    }
}
