/*
 * Keeps one shared holder in a static field and attaches it to tracker 0 of each slide view that
 * asks for it. select stores the cell range and builds the rectangle of its first cell by adding
 * column widths and row heights to the table anchor. selectAt finds the row and column under a
 * point and selects that one cell.
 */
package com.fendavio.office.dislikeshow.table;

import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.show.doc.table.CellInfo;

import org.apache.poi.sl.usermodel.TableShape;

import java.awt.geom.Rectangle2D;

/**
 * The table being edited and its selected cells (rows firstRow..lastRow, columns
 * firstColumn..lastColumn); a slide view's tracker carries it.
 */
public class TableEditorHolder {
    public static TableEditorHolder instance;
    public int firstRow;
    public int lastRow;
    public int firstColumn;
    public int lastColumn;
    private CellInfo selectedCell;

    /** The holder of the editor, made on first use and carried by the view's shape tracker. */
    public static TableEditorHolder of(SlideView view) {
        // Made once, so every slide view shares one selection.
        if (instance == null) {
            instance = new TableEditorHolder();
        }
        view.getTracker(0).setExtraData(instance);
        return instance;
    }

    public CellInfo getSelectedCell() {
        return selectedCell;
    }

    /** Selects the cells from row r0, column c0 to row r1, column c1 of the table. */
    public void select(TableShape<?, ?> table, int r0, int c0, int r1, int c1) {
        firstRow = r0;
        firstColumn = c0;
        lastRow = r1;
        lastColumn = c1;
        Rectangle2D anchor = table.getAnchor();
        double x = anchor.getX();
        double y = anchor.getY();
        // The x position adds the widths of the columns before c0: with anchor x 100, widths 50
        // and 60, and c0 = 2, x becomes 210.
        for (int c = 0; c < c0; c++) {
            x += table.getColumnWidth(c);
        }
        for (int r = 0; r < r0; r++) {
            y += table.getRowHeight(r);
        }
        // The rectangle covers only cell (r0, c0), not the whole range.
        selectedCell = new CellInfo(new Rectangle2D.Double(x, y, table.getColumnWidth(c0), table.getRowHeight(r0)));
    }

    /** Selects the cell at x, y (slide points) of the table. */
    public void selectAt(TableShape<?, ?> table, double x, double y) {
        Rectangle2D anchor = table.getAnchor();
        int r = 0;
        int c = 0;
        // Moves down while the bottom of row r is above y, stopping at the last row. With anchor y
        // 0, heights 20, 20, 20 and y 30, the first bottom is 20 < 30, so r becomes 1; the next
        // bottom is 40, which stops the loop at r = 1. Points above the table give row 0 and
        // points below give the last row.
        for (double top = anchor.getY() + table.getRowHeight(0); top < y && r < table.getNumberOfRows() - 1; top += table.getRowHeight(++r)) {
        }
        for (double left = anchor.getX() + table.getColumnWidth(0); left < x && c < table.getNumberOfColumns() - 1; left += table.getColumnWidth(++c)) {
        }
        select(table, r, c, r, c);
    }

    /** No cell is selected: the table is. */
    public void clear() {
        selectedCell = null;
    }
}
