/*
 * Commits the formula bar text to the active cell. Changed text goes through setCellText. If that
 * throws, an error is shown and the method returns with the text and focus left as they are. On
 * success a CellContentEdit holding the old and new edit strings is recorded and undo/redo is
 * refreshed. Afterwards the bar is reloaded from the cell and the formula-editing state is reset.
 * The selection may then move through MoveSelectionAction, and focus may return to the sheet view.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.KeyEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditText;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.undo.CellContentEdit;
import com.tf.thinkdroid.calc.edit.util.UndoRedoUpdater;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Puts the formula bar's input into the active cell, as an edit that can be undone. With "commitMethod" 1 the
 * active cell then moves right (left on right-to-left sheets), with 2 down. Unless "keepFocus" is true the editors
 * then give up the input. With no input pending and no extras, input starts in the cell.
 */
public class InputCellDataAction extends EditAction {

    public InputCellDataAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    public void firePropertyChange(Object source, String name, Object oldValue, Object newValue) {
        // Wraps the values in a CVMutableEvent and passes it straight to the activity's
        // propertyChange.
        getActivity().propertyChange(CVMutableEvent.obtain(source, name, oldValue, newValue));
    }

    @Override
    public void action(Extras extras) {
        CalcEditorActivity a = getActivity();
        CVSheet sheet = getSheet();
        CalcEditText editText = a.getFormulaEditText();
        if (extras == null && !editText.isChanged() && !editText.hasFocus()) {
            // This branch returns before any text is read or any focus is moved.
            a.commitCellEdit(sheet.getSelection(), true);
            return;
        }
        int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
        if (editText.isChanged()) {
            // The old edit string must be read before setCellText so that the undo entry can
            // restore it.
            String old = sheet.getCell(row, col).toEditString(a.getDocument());
            String text = editText.getText().toString();
            try {
                sheet.setCellText(row, col, text);
            } catch (RuntimeException e) {
                a.showMessage(a.getString(R.string.calc_msg_wrong_formula, text), false);
                // The refused text stays in the bar; MoveSelectionAction checks isChanged after
                // this call to decide whether to move.
                return;
            }
            a.getEditorBookView().addEdit(new CellContentEdit(sheet, row, col, old, text));
            UndoRedoUpdater.update(a);
        }
        // The bar is reloaded even when nothing changed, so it always matches the cell's stored
        // edit string.
        editText.setContents(sheet.getCell(row, col).toEditString(a.getDocument()));
        a.getController().getFormulaEditor().clear();
        a.getEditorBookView().setFormulaSelectionMode(false);
        Integer commitMethod = extras == null ? null : (Integer) extras.get("commitMethod");
        if (commitMethod != null) {
            // A value of 1 moves right, or left on right-to-left sheets; any other value, such as
            // 2, moves down.
            int key = commitMethod != 1 ? KeyEvent.KEYCODE_DPAD_DOWN
                    : sheet.isRightToLeft() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            ((MoveSelectionAction) a.getAction(R.id.calc_act_move_selection)).move(key);
            // The event carries the new selection and a null old value.
            firePropertyChange(sheet, "selction", null, sheet.getSelection());
        }
        // Only an explicit Boolean.TRUE keeps focus. A missing or false value hides the in-cell
        // editor, gives focus to the sheet view and hides the soft keyboard.
        if (extras == null || !Boolean.TRUE.equals(extras.get("keepFocus"))) {
            a.getCellEditText().setVisibility(View.INVISIBLE);
            editText.clearFocus();
            a.getEditorBookView().requestFocus();
            a.hideSoftInput();
        }
    }
}
