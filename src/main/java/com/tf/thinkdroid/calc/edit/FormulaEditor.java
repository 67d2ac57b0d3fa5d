/*
 * TextWatcher attached to every editor it is given that tracks the span of the last inserted cell
 * reference, so the next insert can overwrite it. insert sets active. Any text change not made by
 * insert itself clears active, so the span is reused only while nothing was typed in between.
 */
package com.tf.thinkdroid.calc.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tf.spreadsheet.doc.CellRange;

/**
 * Puts the references of cells tapped while a formula is typed into it. While active, the next range replaces the
 * reference just put in (a drag grows it); typing ends that.
 */
public class FormulaEditor implements TextWatcher {
    private boolean active;
    /**
     * Set around insert's own replace so onTextChanged can tell that change apart from typing.
     */
    private boolean inserting;
    /**
     * The span [start, end) of the reference put in last; it means something only while active.
     */
    private int start, end;

    /** Watches the editors the references are put in. */
    public FormulaEditor(EditText... editors) {
        for (EditText editor : editors) {
            editor.addTextChangedListener(this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void clear() {
        active = false;
    }

    /** Puts range at the caret of editText, or in place of the reference put in last. */
    public void insert(EditText editText, CellRange range) {
        String reference = range.toString();
        Editable text = editText.getText();
        if (!active) {
            // When not active, a fresh empty span starts at the caret. getSelectionStart can
            // return -1 with no selection, which is clamped to 0.
            start = end = Math.max(0, editText.getSelectionStart());
        }
        inserting = true;
        // End is clamped to the text length in case the text shrank. Example: for '=SUM(' with the
        // caret at 5, inserting A1 gives '=SUM(A1' and the span 5..7. Inserting A1:B3 then
        // replaces 5..7, giving '=SUM(A1:B3' with end 10.
        text.replace(start, Math.min(end, text.length()), reference);
        inserting = false;
        end = start + reference.length();
        editText.setSelection(end);
        active = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!inserting) {
            active = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
