/*
 * Sends the selection to the editor's own clipboard through a "copy" or "cut" event, then also
 * puts the cells' text on the Android system clipboard. The mode field, set to 1 by CutAction,
 * decides the event name. Cells on the system clipboard are joined by tabs within a row and by
 * newlines between rows.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.ccp.CalcClipboard;
import com.tf.thinkdroid.calc.util.ClipLabels;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Copies the selected range for pasting; its text (tabs between cells, a line a row) goes to the system clipboard.
 */
public class CopyAction extends EditAction {
    /** 0 copy, 1 cut. */
    protected int mode;

    public CopyAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVSheet sheet = getSheet();
        CellRange range = sheet.getSelection().getRange();
        // The clipboard is told whether this is a copy or a cut and is given the sheet and range
        // before the event carries it to the activity.
        CalcClipboard clipboard = new CalcClipboard(sheet.getBook(), mode, 1);
        clipboard.sheet = sheet;
        clipboard.range = range;
        CVMutableEvent event = CVMutableEvent.obtain(sheet, mode == 1 ? "cut" : "copy", null, clipboard);
        getActivity().propertyChange(event);
        // The event is taken from a pool with obtain, so it goes back with recycle once
        // propertyChange has returned and must not be used after this.
        event.recycle();
        StringBuilder text = new StringBuilder();
        // Rows and columns are clamped to the sheet's used area, but never below the range's first
        // row or column; a whole-column selection from row 0 with data up to row 9 therefore
        // copies rows 0 to 9 only.
        for (int r = range.firstRow; r <= Math.min(range.lastRow, Math.max(range.firstRow, sheet.getLastRow())); r++) {
            for (int c = range.firstCol; c <= Math.min(range.lastCol, Math.max(range.firstCol, sheet.getLastColumn())); c++) {
                text.append(c > range.firstCol ? "\t" : "").append(sheet.getCellText(r, c));
            }
            // A newline follows each row except range.lastRow; when clamping stops the loop
            // earlier, the trailing newline left over is removed by the trim below, which also
            // strips blank cells at the very start or end.
            text.append(r < range.lastRow ? "\n" : "");
        }
        ((ClipboardManager) getActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(ClipLabels.getLabel(), text.toString().trim()));
    }
}
