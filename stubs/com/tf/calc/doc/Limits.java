// Stands in for the spreadsheet engine's sheet size limits: the last row and column a workbook's format allows.
package com.tf.calc.doc;

import org.apache.poi.ss.SpreadsheetVersion;

public class Limits {
    private final SpreadsheetVersion version;

    Limits(SpreadsheetVersion version) {
        this.version = version;
    }

    public int getMaxRow() {
        return version.getLastRowIndex();
    }

    public int getMaxColumn() {
        return version.getLastColumnIndex();
    }
}
