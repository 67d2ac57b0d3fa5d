/*
 * Holds the lowercased find keyword and the finder view it is echoed to. The activity wires in the
 * finder view and toggles active; onNext searches by treating the sheet's used range as one
 * wrapped sequence of cells.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.widget.FinderView;

import java.util.Locale;

/**
 * Finds a keyword in the active sheet: onNext selects the next cell after the active one, row by row, whose
 * shown text holds it (case ignored), starting again at the top after the last cell.
 */
public class CalcController {
    protected final CalcViewerActivity activity;
    private FinderView finderView;
    private boolean active;
    private String keyword = "";

    public CalcController(CalcViewerActivity activity) {
        this.activity = activity;
    }

    public void setFinderView(FinderView finderView) {
        this.finderView = finderView;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onKeywordChange(String keyword) {
        // Stored lowercased with the root locale so the comparison in onNext ignores case; the
        // finder gets the text as typed. finderView must be set before the first call.
        this.keyword = keyword.toLowerCase(Locale.ROOT);
        finderView.setFindKeywordText(keyword);
    }

    public void onNext() {
        CVSheet sheet = activity.getActiveSheet();
        if (!active || keyword.isEmpty() || sheet == null) {
            return;
        }
        int rows = sheet.getLastRow() + 1, cols = sheet.getLastColumn() + 1;
        // Cells are numbered row by row over the used range; e.g. with 10 columns, the active cell
        // at row 2, column 3 is index 23.
        int start = sheet.getActiveRow() * cols + sheet.getActiveColumn();
        // Starts one past the active cell and checks every cell at most once, ending on the active
        // cell itself, so a lone match there is found again.
        for (int i = 1; i <= rows * cols; i++) {
            int index = (start + i) % (rows * cols);
            int row = index / cols, col = index % cols;
            if (sheet.getCellText(row, col).toLowerCase(Locale.ROOT).contains(keyword)) {
                sheet.select(row, col);
                // finding is set only around this event, so the activity keeps the finder shown
                // for this selection change.
                activity.finding = true;
                activity.propertyChange(CVMutableEvent.obtain(sheet, "selction", null, sheet.getSelection()));
                activity.finding = false;
                return;
            }
        }
    }
}
