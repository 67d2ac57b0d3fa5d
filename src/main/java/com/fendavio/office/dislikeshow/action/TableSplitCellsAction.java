/*
 * Undoes merging within the selected cells of a .pptx table. Every cell in the range loses its
 * gridSpan, rowSpan, hMerge and vMerge attributes, and the range grows to cover the whole of any
 * merged cell it touches.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.table.TableEditorHolder;

import org.apache.poi.xslf.usermodel.XSLFTable;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;

/**
 * Splits the merged cells among the selected cells of a .pptx table back into single cells.
 */
public class TableSplitCellsAction extends ShapeAction {

    public TableSplitCellsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TableEditorHolder cells = TableEditorHolder.instance;
        if (table() instanceof XSLFTable && cells != null && cells.getSelectedCell() != null) {
            XSLFTable table = (XSLFTable) table();
            // These are locals because the loops widen them as spans are found; the loop
            // conditions reread them on every pass.
            int lastRow = cells.lastRow;
            int lastColumn = cells.lastColumn;
            for (int r = cells.firstRow; r <= lastRow; r++) {
                for (int c = cells.firstColumn; c <= lastColumn; c++) {
                    CTTableCell cell = (CTTableCell) table.getCell(r, c).getXmlObject();
                    // An unset span counts as 1 under the DrawingML schema and widens nothing.
                    // Example: the single cell 0,0 with gridSpan 3 raises lastColumn to 2, so
                    // cells 0,1 and 0,2, which carry hMerge, are visited and cleared as well.
                    lastRow = Math.max(lastRow, r + cell.getRowSpan() - 1);
                    lastColumn = Math.max(lastColumn, c + cell.getGridSpan() - 1);
                    if (cell.isSetGridSpan()) {
                        cell.unsetGridSpan();
                    }
                    if (cell.isSetRowSpan()) {
                        cell.unsetRowSpan();
                    }
                    if (cell.isSetHMerge()) {
                        cell.unsetHMerge();
                    }
                    if (cell.isSetVMerge()) {
                        cell.unsetVMerge();
                    }
                }
            }
            changed();
        }
    }
}
