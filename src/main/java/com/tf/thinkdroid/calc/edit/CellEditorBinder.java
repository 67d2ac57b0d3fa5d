/*
 * Copies text between the formula bar and the in-cell editor: one watcher is registered on both,
 * works out which one changed and copies that text into the other while keeping the other's caret
 * near the same place. A focus listener on the formula bar puts changed input into the cell when
 * focus leaves it. After each copy the activity updates its formula bar.
 */
package com.tf.thinkdroid.calc.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the formula bar and the in-cell editor showing the same text: what is typed in the focused one is copied
 * into the other. With autoCommit the input is put into the cell when the formula bar loses focus.
 */
public class CellEditorBinder implements TextWatcher {
    /**
     * When false, leaving the formula bar does not put its text into the cell.
     */
    public boolean autoCommit = true;
    private final CalcEditorActivity activity;
    private final EditText editText;
    private final EditText cellEditText;
    /**
     * Set while a copy runs, so the other view's own change event does not copy back.
     */
    private boolean copying;

    private CellEditorBinder(CalcEditorActivity activity, EditText editText, EditText cellEditText) {
        this.activity = activity;
        this.editText = editText;
        this.cellEditText = cellEditText;
    }

    /**
     * The only way to build a binder; it registers the watcher and the focus listener on the given
     * views.
     */
    public static CellEditorBinder bind(CalcEditorActivity activity, CalcEditText editText, CellEditTextView cellEditText) {
        final CellEditorBinder binder = new CellEditorBinder(activity, editText, cellEditText);
        editText.addTextChangedListener(binder);
        cellEditText.addTextChangedListener(binder);
        editText.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // Puts input into the cell only on focus loss, with autoCommit on and text that
                // differs from the cell's content.
                if (!hasFocus && binder.autoCommit && ((CalcEditText) v).isChanged()) {
                    binder.activity.executeAction(com.estrong.office.document.editor.pro.R.id.calc_act_input_cell_data, null);
                }
            }
        });
        return binder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Tells the source by comparing with the formula bar's Editable; any other text counts as
        // the cell editor's.
        EditText source = s == editText.getText() ? editText : cellEditText;
        // Only the focused view's edits are copied; changes made by code in an unfocused view are
        // ignored.
        if (copying || !source.hasFocus()) {
            return;
        }
        copying = true;
        EditText other = source == editText ? cellEditText : editText;
        // Equal text is not set again, which keeps the other view's caret and avoids an extra
        // change event.
        if (!other.getText().toString().equals(s.toString())) {
            // The other view's caret moves by the change in length, capped at the new length:
            // caret 3 in "=A1" with "=A12" typed gives 3+4-3 = 4; a negative result is clamped to
            // 0 below.
            int caret = Math.min(other.getSelectionStart() + s.length() - other.length(), s.length());
            other.setText(s.toString());
            ((EditText) other).setSelection(Math.max(0, caret));
        }
        // Cleared before the activity update so later edits are copied again.
        copying = false;
        activity.updateFormulaBar();
    }
}
