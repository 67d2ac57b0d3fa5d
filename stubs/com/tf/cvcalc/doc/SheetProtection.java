// Stands in for the spreadsheet engine's sheet protection (com.tf.cvcalc.doc.SheetProtection), read through Apache POI.
package com.tf.cvcalc.doc;

import org.apache.poi.xssf.usermodel.XSSFSheet;

public class SheetProtection {
    /** Options a protected sheet may allow (Excel's protection option bits). */
    public static final int SELECT_LOCKED_CELLS = 1024, SELECT_UNLOCKED_CELLS = 16384;

    private final CVSheet sheet;

    public SheetProtection(CVSheet sheet) {
        this.sheet = sheet;
    }

    public boolean isProtected() {
        return sheet.poiSheet.getProtect();
    }

    /** True when the sheet is not protected or its protection allows option; a protected .xls sheet allows selecting. */
    public boolean isAllowed(int option) {
        if (!isProtected()) {
            return true;
        }
        XSSFSheet s = sheet.poiSheet instanceof XSSFSheet ? (XSSFSheet) sheet.poiSheet : null;
        switch (option) {
            case SELECT_LOCKED_CELLS: return s == null || !s.isSelectLockedCellsLocked();
            case SELECT_UNLOCKED_CELLS: return s == null || !s.isSelectUnlockedCellsLocked();
            default: return false;
        }
    }
}
