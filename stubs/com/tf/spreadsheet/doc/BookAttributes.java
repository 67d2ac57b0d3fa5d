// Stands in for the spreadsheet engine's workbook protection settings (com.tf.spreadsheet.doc.BookAttributes).
package com.tf.spreadsheet.doc;

import com.tf.calc.doc.CalcBook;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class BookAttributes {

    /** True when the workbook's structure (its sheets) is locked. */
    public boolean isLocked(CalcBook book) {
        return book.workbook instanceof XSSFWorkbook && ((XSSFWorkbook) book.workbook).isStructureLocked();
    }

    /** True when the workbook's windows are locked. */
    public boolean isProtected(CalcBook book) {
        return book.workbook instanceof XSSFWorkbook && ((XSSFWorkbook) book.workbook).isWindowsLocked();
    }
}
