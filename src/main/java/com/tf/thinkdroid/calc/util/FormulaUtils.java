/*
 * Gets a cell's edit text, the string the formula bar shows, either from a sheet or from a book's
 * active sheet.
 */
package com.tf.thinkdroid.calc.util;

import com.tf.cvcalc.doc.BookModel;
import com.tf.cvcalc.doc.CVSheet;

/**
 * What the formula bar shows for a cell: its formula with '=', or its value as typed.
 */
public final class FormulaUtils {

    private FormulaUtils() {
    }

    public static String getFormulaText(CVSheet sheet, int row, int col) {
        // The cell builds its edit text with the sheet's own book.
        return sheet.getCell(row, col).toEditString(sheet.getBook());
    }

    /** For the active sheet of model. */
    public static String getFormulaText(BookModel model, int row, int col) {
        // The active sheet is looked up by index, cast, and then handed to the sheet overload.
        return getFormulaText((CVSheet) model.getSheet(model.getActiveSheetIndex()), row, col);
    }
}
