// Stands in for the spreadsheet engine's format table (com.tf.spreadsheet.doc.format.FormatTable): the cell formats
// (Apache POI cell styles) of a workbook, by index.
package com.tf.spreadsheet.doc.format;

import org.apache.poi.ss.usermodel.Workbook;

public class FormatTable {
    private final Workbook workbook;

    public FormatTable(Workbook workbook) {
        this.workbook = workbook;
    }

    public int size() {
        return workbook.getNumCellStyles();
    }

    public FormatEntry get(int index) {
        return new FormatEntry(workbook.getCellStyleAt(index));
    }

    /** The index of entry in this table, or -1 when it belongs to no format here. */
    public int indexOf(FormatEntry entry) {
        return entry.index < size() && entry.name.equals(get(entry.index).name) ? entry.index : -1;
    }
}
