/*
 * Drives a table through the editor and checks both the live POI table and the saved deck. A table
 * is added to a one-slide deck and its middle cell is tapped. Row and column selection, merges,
 * splits, inserts, deletes and style options are then run by command name. Each structural step
 * asserts grid spans or row and column counts right away. The deck is then saved and reopened, and
 * the table's size, header and banding flags and style id must have survived.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import com.estrong.office.document.editor.pro.R;

import java.io.File;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.junit.Test;

/** Cells selected, merged and split, style and its options, rows and columns in and out. */
public class ShowTableTest extends ShowEditTestCase {

    @Test
    public void cellsRowsColumnsAndStyle() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        insert(2);
        pick(1); // 3 x 3
        XSLFTable table = (XSLFTable) selectedShape();
        double x = table.getAnchor().getX();
        double y = table.getAnchor().getY();
        // The point at 1.5 times the first column's width and the first row's height lies mid-way
        // into the second column and second row. With even sizes that is cell (1, 1).
        tap(x + table.getColumnWidth(0) * 1.5, y + table.getRowHeight(0) * 1.5); // cell 1, 1
        // The same point is kept so that later taps land on row 1 again after columns have been
        // added.
        double cellX = x + table.getColumnWidth(0) * 1.5;
        double cellY = y + table.getRowHeight(0) * 1.5;
        context(R.id.show_action_table_select_row);
        edit("Merge cells");
        // Selecting row 1 and merging leaves its first cell spanning all three columns, which
        // shows the new table is three columns wide.
        assertEquals(3, table.getCell(1, 0).getGridSpan());
        edit("Split cells");
        assertEquals(1, table.getCell(1, 0).getGridSpan());
        context(R.id.show_action_table_select_column);
        edit("Insert column right");
        assertEquals(4, table.getNumberOfColumns());
        // Tapping again puts the selection on one cell of row 1, so Delete row takes out a single
        // row: 3 rows become 2.
        tap(cellX, cellY);
        edit("Delete row");
        assertEquals(2, table.getNumberOfRows());
        edit("Insert row below");
        assertEquals(3, table.getNumberOfRows());
        // The header flag is read before it is toggled, so the saved value can be checked as its
        // inverse without assuming the new table's default.
        boolean header = table.getCTTable().getTblPr().getFirstRow();
        edit("Header row");
        edit("Banded columns");
        edit("Table style");
        pick(2);
        tap(cellX, cellY);
        context(R.id.show_action_table_select_all_cells);
        edit("Merge cells");
        // After Select all cells, one merge makes cell (0, 0) span every column, which is now
        // four.
        assertEquals(4, table.getCell(0, 0).getGridSpan());
        try (XMLSlideShow saved = saveAndReopen(file)) {
            // The slide's title and body placeholders come first, so the table is the third shape.
            XSLFTable kept = (XSLFTable) saved.getSlides().get(0).getShapes().get(2);
            assertEquals(4, kept.getNumberOfColumns());
            assertEquals(3, kept.getNumberOfRows());
            assertEquals(!header, kept.getCTTable().getTblPr().getFirstRow());
            assertTrue(kept.getCTTable().getTblPr().getBandCol());
            // The style picked at position 2 must be stored under this exact style id.
            assertEquals("{21E4AEA4-8DFA-4A89-87EB-49C32662AFE8}", kept.getCTTable().getTblPr().getTableStyleId());
        }
    }
}
