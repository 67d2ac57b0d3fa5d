// Stands in for the spreadsheet engine's sheet type (com.tf.spreadsheet.doc.Sheet): a worksheet held in Apache POI
// and its selection. CVSheet is the worksheet.
package com.tf.spreadsheet.doc;

import com.tf.calc.doc.CalcBook;
import com.tf.cvcalc.doc.CVBook;

import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public abstract class Sheet {
    public final org.apache.poi.ss.usermodel.Sheet poiSheet;
    protected final CVBook book;
    protected final CellSelection selection;

    protected Sheet(CVBook book, org.apache.poi.ss.usermodel.Sheet poiSheet) {
        this.book = book;
        this.poiSheet = poiSheet;
        CellAddress active = poiSheet.getActiveCell();
        int row = active != null ? active.getRow() : 0;
        int col = active != null ? active.getColumn() : 0;
        selection = new CellSelection(poiSheet.getWorkbook().getSheetIndex(poiSheet), new CellRange(row, col, row, col));
    }

    public int getActiveRow() {
        return selection.getActiveRow();
    }

    public int getActiveColumn() {
        return selection.getActiveColumn();
    }

    /** True when the sheet is protected. */
    public boolean isProtected(CalcBook book) {
        return poiSheet.getProtect();
    }

    /** True when the sheet is protected and its locked cells can't even be selected. */
    public boolean isLocked(CalcBook book) {
        return isProtected(book) && poiSheet instanceof XSSFSheet && ((XSSFSheet) poiSheet).isSelectLockedCellsLocked();
    }

    /**
     * Selects the range from (row1, col1) to (row2, col2), the active cell at its first corner. A coordinate whose
     * flag is false counts from the active cell.
     */
    public void setSelection(boolean absRow1, int row1, boolean absCol1, int col1,
                             boolean absRow2, int row2, boolean absCol2, int col2) {
        int r = getActiveRow(), c = getActiveColumn();
        row1 += absRow1 ? 0 : r;
        col1 += absCol1 ? 0 : c;
        row2 += absRow2 ? 0 : r;
        col2 += absCol2 ? 0 : c;
        selection.set(new CellRange(row1, col1, row2, col2), row1, col1);
    }

    public CellRange[] getSelectedRanges() {
        return selection.getRanges();
    }
}
