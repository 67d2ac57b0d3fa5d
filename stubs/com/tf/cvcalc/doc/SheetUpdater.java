// Stands in for the spreadsheet engine's sheet updater: recomputes a sheet's formulas and tells the book's listeners.
package com.tf.cvcalc.doc;

public class SheetUpdater {
    private final CVSheet sheet;

    public SheetUpdater(CVSheet sheet) {
        this.sheet = sheet;
    }

    /** Drops every computed result and fires "sheetUpdated" (new value: the sheet) so views redraw. */
    public void forceUpdate() {
        CVBook book = sheet.getBook();
        book.recalculate();
        book.firePropertyChange(sheet, "sheetUpdated", null, sheet);
    }
}
