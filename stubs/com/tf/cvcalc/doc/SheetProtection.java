// Stands in for the spreadsheet engine's sheet protection (com.tf.cvcalc.doc.SheetProtection), read through Apache POI.
package com.tf.cvcalc.doc;

import org.apache.poi.xssf.usermodel.XSSFSheet;

public class SheetProtection {
    /** Options a protected sheet may allow (Excel's protection option bits). */
    public static final int FORMAT_CELLS = 4, INSERT_ROWS = 64, DELETE_ROWS = 512,
            SELECT_LOCKED_CELLS = 1024, SORT = 2048, AUTO_FILTER = 4096, SELECT_UNLOCKED_CELLS = 16384;

    private final CVSheet sheet;

    public SheetProtection(CVSheet sheet) {
        this.sheet = sheet;
    }

    public boolean isProtected() {
        return sheet.poiSheet.getProtect();
    }

    /** True when the sheet is not protected or its protection allows option. */
    public boolean isAllowed(int option) {
        if (!isProtected()) {
            return true;
        }
        if (!(sheet.poiSheet instanceof XSSFSheet)) {
            // a protected .xls sheet lets cells be selected, nothing else
            return option == SELECT_LOCKED_CELLS || option == SELECT_UNLOCKED_CELLS;
        }
        XSSFSheet s = (XSSFSheet) sheet.poiSheet;
        switch (option) {
            case FORMAT_CELLS: return !s.isFormatCellsLocked();
            case INSERT_ROWS: return !s.isInsertRowsLocked();
            case DELETE_ROWS: return !s.isDeleteRowsLocked();
            case SELECT_LOCKED_CELLS: return !s.isSelectLockedCellsLocked();
            case SORT: return !s.isSortLocked();
            case AUTO_FILTER: return !s.isAutoFilterLocked();
            case SELECT_UNLOCKED_CELLS: return !s.isSelectUnlockedCellsLocked();
            default: return false;
        }
    }
}
