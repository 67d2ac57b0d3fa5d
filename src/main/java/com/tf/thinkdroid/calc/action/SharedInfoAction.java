/*
 * Collects text from the selected cells, the whole used sheet or the selected shape, depending on
 * the kind given at construction, and offers it to other apps through a send chooser.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shares the text of a part of the workbook: the selected cells (kind 0), the sheet (1) or the selected shape (2);
 * cells are put tab-separated, a row a line.
 */
public class SharedInfoAction extends CalcAction {
    /**
     * 0 takes the selection, 2 the selected shape, any other value the used area from A1 to the
     * last row and column.
     */
    private final int kind;

    public SharedInfoAction(CalcViewerActivity activity, int actionId, int kind) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        CVSheet sheet = getSheet();
        // For kind 2 a range is still built here, but the loop below skips it.
        CellRange range = kind == 0 ? sheet.getSelection().getRange() : new CellRange(0, 0, sheet.getLastRow(), sheet.getLastColumn());
        StringBuilder text = new StringBuilder();
        // The kind check is in the loop condition, so for kind 2 no cell is read.
        for (int row = range.firstRow; kind != 2 && row <= range.lastRow; row++) {
            for (int col = range.firstCol; col <= range.lastCol; col++) {
                // A tab follows each cell but the last in its row, which gets a line break; a 2x2
                // range of a, b, c, d gives "a\tb\nc\td\n".
                text.append(sheet.getCellText(row, col)).append(col < range.lastCol ? "\t" : "\n");
            }
        }
        // With no shape selected, kind 2 shares an empty text.
        if (kind == 2 && getViewer().getSelectedShape() != null) {
            text.append(SheetDrawings.getText(getViewer().getSelectedShape()));
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lets the user pick the app each time.
        getActivity().startActivity(Intent.createChooser(send, getActivity().getString(R.string.share)));
    }
}
