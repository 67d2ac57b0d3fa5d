// Stands in for the spreadsheet engine's sheet helpers (com.tf.spreadsheet.doc.util.SheetUtils).
package com.tf.spreadsheet.doc.util;

import com.tf.cvcalc.doc.CVSheet;

public final class SheetUtils {

    private SheetUtils() {
    }

    /** The sheet's position in its workbook. */
    public static int indexOf(CVSheet sheet) {
        return sheet.getIndex();
    }
}
