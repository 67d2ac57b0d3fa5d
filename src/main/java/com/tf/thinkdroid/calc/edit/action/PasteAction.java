/*
 * Pastes the clipboard's cells at the active cell, selects the pasted block and reports the paste
 * to the activity as a property-change event. The offset from the copied block's top-left cell to
 * the active cell drives the target block, the cut cleanup and the reference update. A cut, which
 * is mode 1, blanks its source and clears the clipboard afterwards.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.calc.doc.formula.calculation.CutPasteRefactorer;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.PasteResult;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.ccp.CalcClipboard;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Pastes the copied cells at the active cell: the pasted formulas' references move with them; cut cells leave
 * their place and the book's references to them follow.
 */
public class PasteAction extends EditAction {

    public PasteAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CalcClipboard clipboard = CalcClipboard.current;
        // With no clipboard, or a type of 0, there is nothing to paste.
        if (clipboard == null || clipboard.type == 0) {
            return;
        }
        CVSheet sheet = getSheet();
        CellRange from = clipboard.range;
        // dr and dc shift the whole block. Copying B2:C3 (rows 1-2, cols 1-2) with the active cell
        // at row 4, col 3 gives dr 3, dc 2 and the target D5:E6.
        int row = sheet.getActiveRow(), col = sheet.getActiveColumn(), dr = row - from.firstRow, dc = col - from.firstCol;
        CellRange target = new CellRange(row, col, from.lastRow + dr, from.lastCol + dc);
        CellFormatEditor.copy(clipboard.sheet, from, sheet, row, col, false);
        sheet.select(target.firstRow, target.firstCol, target.lastRow, target.lastCol, row, col);
        CVMutableEvent event;
        if (clipboard.mode == 1) {
            for (Cell cell : CellFormatEditor.cells(clipboard.sheet, from)) {
                // Cells on the same sheet that the paste has just written are kept, so cutting
                // A1:A3 to A2 blanks only A1. This loop runs after the copy, so the source values
                // are read before they are cleared.
                if (clipboard.sheet != sheet || !target.contains(cell.getRowIndex(), cell.getColumnIndex())) {
                    cell.setBlank();
                    cell.setCellStyle(null);
                }
            }
            // The refactorer gets the source sheet, the range and the same dr/dc, so references to
            // the cut cells can move by that offset.
            event = CVMutableEvent.obtain(sheet, "cellDataCutPasted", null, new CutPasteRefactorer(clipboard.sheet, from, dr, dc));
        } else {
            event = CVMutableEvent.obtain(sheet, "cellDataCopyPasted", null, new PasteResult[] {new PasteResult(sheet, target, dr, dc)});
        }
        getActivity().propertyChange(event);
        event.recycle();
        // After a cut, the clipboard is cleared once the event has been handled, since the source
        // cells are now blank.
        if (clipboard.mode == 1) {
            getActivity().clearClipboard();
        }
    }
}
