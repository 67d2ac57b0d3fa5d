// Stands in for the spreadsheet engine's book type (com.tf.cvcalc.doc.Book); CVBook is the workbook.
package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.Sheet;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class Book {
    /** The Apache POI workbook (HSSF for .xls, XSSF for .xlsx/.xlsm) that holds the book's data. */
    public final Workbook workbook;

    protected Book(Workbook workbook) {
        this.workbook = workbook;
    }

    /** The active sheet's kind: 0 worksheet, 2 chart sheet. */
    public abstract int getSheetType();

    public abstract Sheet getActiveSheet();

    public abstract BookProperties getProperties();
}
