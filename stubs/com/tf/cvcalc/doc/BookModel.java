// Stands in for the spreadsheet engine's book model (com.tf.cvcalc.doc.BookModel): the sheets of a workbook.
package com.tf.cvcalc.doc;

public interface BookModel {
    CVSheet getSheet(int index);

    int getActiveSheetIndex();
}
