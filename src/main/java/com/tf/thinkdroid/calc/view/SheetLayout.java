/*
 * Turns a sheet's row heights and column widths into screen pixels and maps pixel offsets back to
 * rows or columns, always by summing sizes from the first one.
 */
package com.tf.thinkdroid.calc.view;

import com.tf.cvcalc.doc.CVSheet;

/**
 * Where the rows and columns of a sheet lie, in pixels of the screen: the sheet's sizes (pixels at 96 dpi) times
 * three quarters of the screen's density. Positions count from the first row and column.
 */
public class SheetLayout {
    /** The last row and column a sheet can have. */
    public static final int LAST_ROW = 1048575, LAST_COLUMN = 16383;
    private final CVSheet sheet;
    private final float scale;

    public SheetLayout(CVSheet sheet, float density) {
        this.sheet = sheet;
        // Example: a density of 2.0 gives a scale of 1.5, so a 20-pixel row becomes 30 screen
        // pixels.
        this.scale = density * 0.75f;
    }

    /** The height of row index (row true) or the width of column index. */
    public int getSize(int index, boolean row) {
        // Each size is rounded on its own, so a position is a sum of rounded sizes.
        return Math.round((row ? sheet.getRowHeight(index) : sheet.getColumnWidth(index)) * scale);
    }

    /** The top of row. */
    public int getPosition(int row) {
        return getPosition(row, true);
    }

    /** The top of row index (row true) or the left of column index. */
    public int getPosition(int index, boolean row) {
        int position = 0;
        // The cost grows with index, because every earlier row or column is summed; index 0 gives
        // 0.
        for (int i = 0; i < index; i++) {
            position += getSize(i, row);
        }
        return position;
    }

    /** The row (row true) or column at position; the first for positions before it. */
    public int indexAt(int position, boolean row) {
        int index = 0, last = row ? LAST_ROW : LAST_COLUMN;
        // end is the far edge of the current row, so a position exactly on an edge belongs to the
        // next row. With 30-pixel rows and position 65, edges 30 and 60 are passed and 90 is not,
        // giving row 2. The index stops at the last row or column, however far out the position
        // lies.
        for (int end = getSize(0, row); end <= position && index < last; end += getSize(++index, row)) {
        }
        return index;
    }
}
