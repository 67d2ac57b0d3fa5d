/*
 * Carries out input operations for the formula bar and the in-cell editor. Typed text goes through
 * input(), which picks the in-cell editor only when it is both visible and focused and otherwise
 * the formula bar, and replaces that editor's selection. A FormulaEditor watches both editors so
 * references picked on the sheet can be put in and replaced. startEdit loads a cell's formula text
 * into both editors; stopEditing discards the input and restores the cell's text, while stopEdit
 * commits through the input-cell-data action.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.calc.doc.CalcBook;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeSupport;

/**
 * Carries out what the formula bar's keys ask: a new line, the function wizard, '=', starting, ending and
 * cancelling input, and cell references picked for a formula.
 */
public class SheetHelper {
    private final CalcEditorActivity activity;
    private final EditorState state;
    private final CalcEditText editText;
    private final FormulaEditor formulaEditor;

    public SheetHelper(CalcEditorActivity activity, EditorState state, CalcEditText editText) {
        this.activity = activity;
        this.state = state;
        this.editText = editText;
        // Registers itself as a watcher on both editors, so getCellEditText must already return
        // its view at this point.
        this.formulaEditor = new FormulaEditor(editText, activity.getCellEditText());
    }

    /** The editor keeps where a cell is, not a copy of its content. */
    public static Cell copyOf(Cell cell) {
        // Returns the argument itself, so changes made through either reference are shared.
        return cell;
    }

    public Activity getActivity() {
        return activity;
    }

    public FormulaEditor getFormulaEditor() {
        return formulaEditor;
    }

    /** The editor that takes typing: the in-cell editor while it has focus, else the formula bar. */
    private EditText input() {
        EditText cell = activity.getCellEditText();
        return cell.getVisibility() == View.VISIBLE && cell.hasFocus() ? cell : editText;
    }

    private void type(String s) {
        EditText input = input();
        input.requestFocus();
        int caret = Math.max(0, input.getSelectionStart());
        // Math.max guards a -1 selection start and an end before the caret; with the caret at 3
        // and no selection, the text goes in at 3.
        input.getText().replace(caret, Math.max(caret, input.getSelectionEnd()), s);
    }

    /** A line break in the cell's text. */
    public void performSoftEnter() {
        type("\n");
    }

    public void performFunctionWizard() {
        activity.executeAction(R.id.calc_act_func_wizard, null);
    }

    /** Starts a formula. */
    public void performKeyEqual() {
        type("=");
    }

    public void reset() {
        formulaEditor.clear();
        activity.getEditorBookView().needsReset = false;
    }

    public void selectFormulaRange(PropertyChangeSupport bookEvents, CellRange range) {
        // The reference goes to whichever editor input() picks at call time, so focus decides
        // between the two editors.
        formulaEditor.insert(input(), range);
    }

    /** Drops the input: the formula bar shows the cell again. */
    public void stopEditing() {
        formulaEditor.clear();
        // Restores the active cell's edit string, discarding whatever the bar held.
        editText.setContents(activity.getDocument().getActiveSheet().getActiveCell().toEditString(activity.getDocument()));
        // INVISIBLE, which also makes EditorState.isCellEditing false.
        activity.getCellEditText().setVisibility(View.INVISIBLE);
        editText.clearFocus();
    }

    /** Puts the input into the cell and leaves the editors. */
    public void stopEdit() {
        Extras params = new Extras(1);
        params.put("keepFocus", Boolean.FALSE);
        activity.getAction(R.id.calc_act_input_cell_data).action(params);
    }

    /** Loads the cell at (row, col) of sheet into the editors and opens the keyboard on the in-cell editor. */
    public void startEdit(CalcBook book, int sheet, int row, int col, boolean instant) {
        activity.getEditorBookView().setDefaultFormulaCellIndex(sheet);
        String content = com.tf.thinkdroid.calc.util.FormulaUtils.getFormulaText(activity.getDocument().getSheet(sheet), row, col);
        editText.setContents(content);
        CellEditTextView cellEditText = activity.getCellEditText();
        // Both editors get the same text, so either one can continue the input.
        cellEditText.setContents(content);
        cellEditText.requestFocus();
        // Without instant, focus still moves to the in-cell editor but the keyboard is not
        // requested.
        if (instant) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cellEditText, 0);
        }
    }
}
