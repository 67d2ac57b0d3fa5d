// Stands in for the spreadsheet engine's book type (com.tf.calc.doc.CalcBook); CVBook is the workbook.
package com.tf.calc.doc;

import com.tf.cvcalc.doc.Book;
import com.tf.spreadsheet.doc.BookAttributes;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class CalcBook extends Book {
    public final BookAttributes attributes = new BookAttributes();
    /** The merged cells of the active sheet. */
    public MergeTable mergeTable;

    protected CalcBook(Workbook workbook) {
        super(workbook);
    }

    public Limits getLimits() {
        return new Limits(workbook.getSpreadsheetVersion());
    }

    public abstract int getActiveSheetIndex();
}
