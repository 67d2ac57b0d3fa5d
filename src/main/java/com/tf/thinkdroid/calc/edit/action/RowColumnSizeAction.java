/*
 * Opens a number dialog prefilled with the current size of the selection's first row or column. On
 * OK, the typed value is applied across the whole selected span. The row flag, fixed at
 * construction, decides between row heights and column widths throughout.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Asks for the height of the selected rows (row true) or the width of the selected columns, in pixels, and sets it.
 */
public class RowColumnSizeAction extends EditAction {
    private final boolean row;

    public RowColumnSizeAction(CalcEditorActivity activity, int actionId, boolean row) {
        super(activity, actionId);
        this.row = row;
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        // The range is captured when the dialog opens, so OK applies to it even if the selection
        // has changed since.
        final CellRange range = sheet.getSelection().getRange();
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only the first row's or column's size is shown, even when the selected ones differ.
        input.setText(String.valueOf(row ? sheet.getRowHeight(range.firstRow) : sheet.getColumnWidth(range.firstCol)));
        new AlertDialog.Builder(getActivity()).setTitle(row ? R.string.calc_row_height : R.string.calc_column_width).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Empty text or a number beyond int throws and is dropped. With rows 3
                            // to 7 selected and 20 typed, rows 3 to 7 all get 20.
                            int size = Integer.parseInt(input.getText().toString().trim());
                            if (row) {
                                sheet.setRowHeight(range.firstRow, range.lastRow, size);
                            } else {
                                sheet.setColumnWidth(range.firstCol, range.lastCol, size);
                            }
                        } catch (NumberFormatException e) {
                            // no number: nothing changes
                        }
                    }
                }).show();
    }
}
