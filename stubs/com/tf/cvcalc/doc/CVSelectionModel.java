// Stands in for the spreadsheet engine's selection model (com.tf.cvcalc.doc.CVSelectionModel): a range of one sheet.
package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CellRange;

public class CVSelectionModel {
    private final CVSheet sheet;
    private final CellRange range;

    public CVSelectionModel(CVSheet sheet, CellRange range) {
        this.sheet = sheet;
        this.range = range;
    }

    public CVSheet getSheet() {
        return sheet;
    }

    public CellRange getRange() {
        return range;
    }
}
