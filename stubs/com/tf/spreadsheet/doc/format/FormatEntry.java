// Stands in for the spreadsheet engine's format entry (com.tf.spreadsheet.doc.format.FormatEntry): one cell format
// of a workbook (an Apache POI cell style).
package com.tf.spreadsheet.doc.format;

import org.apache.poi.ss.usermodel.CellStyle;

public class FormatEntry {
    /** The number format, e.g. "General" or "0.00%". */
    public final String name;
    final int index;
    private final boolean locked, formulaHidden;

    public FormatEntry(CellStyle style) {
        this.name = style.getDataFormatString();
        this.index = style.getIndex();
        this.locked = style.getLocked();
        this.formulaHidden = style.getHidden();
    }

    /** True when the cell can't be changed while its sheet is protected. */
    public boolean isLocked() {
        return locked;
    }

    /** True when the cell's formula is not shown while its sheet is protected. */
    public boolean isFormulaHidden() {
        return formulaHidden;
    }
}
