// Stands in for the spreadsheet engine's book type (com.tf.spreadsheet.doc.SpreadsheetBook); CVBook is the workbook.
package com.tf.spreadsheet.doc;

import com.tf.calc.doc.CalcBook;
import com.tf.spreadsheet.doc.format.FormatTable;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class SpreadsheetBook extends CalcBook {
    public final FormatTable formats;

    protected SpreadsheetBook(Workbook workbook) {
        super(workbook);
        formats = new FormatTable(workbook);
    }
}
