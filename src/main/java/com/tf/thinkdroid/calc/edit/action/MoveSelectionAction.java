/*
 * move shifts the active cell by one for the four arrow key codes, clamps the result at row and
 * column 0, and calls the sheet's select directly. action first commits pending input through the
 * input-cell-data action when the cell or the in-cell editor has focus. It stops if the formula
 * bar still reports a change; otherwise it moves and calls select with the new active cell.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Moves the active cell one cell the way of an arrow key ("moveKeyCode"), putting pending input into the cell
 * first; input the cell refuses keeps the active cell where it is.
 */
public class MoveSelectionAction extends EditAction {

    public MoveSelectionAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Moves the active cell; nothing is told. */
    public void move(int keyCode) {
        CVSheet sheet = getSheet();
        int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
        // Other key codes change nothing; UP at row 0 gives -1, which is clamped back to 0.
        row += keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 0;
        col += keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 0;
        sheet.select(Math.max(0, row), Math.max(0, col));
    }

    @Override
    public void action(Extras extras) {
        CalcEditorActivity a = getActivity();
        if (a.hasCellFocus() || a.getCellEditText().hasFocus()) {
            Extras params = new Extras(1);
            // Non-null extras make the input action commit the text rather than start a new edit,
            // and false lets it hide the editors.
            params.put("keepFocus", Boolean.FALSE);
            a.getAction(R.id.calc_act_input_cell_data).action(params);
            if (a.getFormulaEditText().isChanged()) {
                return; // the input was refused: it stays for correction
            }
        }
        // moveKeyCode must be present as an Integer, because extras is read here without any null
        // check.
        move((Integer) extras.get("moveKeyCode"));
        CVSheet sheet = getSheet();
        select(sheet.getActiveRow(), sheet.getActiveColumn());
    }
}
