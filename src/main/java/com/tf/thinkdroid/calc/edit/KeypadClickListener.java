/*
 * Dispatches by view id. The right and down input buttons become DPAD key-down events sent through
 * the activity, and the enter button calls the controller's soft enter. Any other view is treated
 * as a Button whose label is typed into the formula bar.
 */
package com.tf.thinkdroid.calc.edit;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.estrong.office.document.editor.pro.R;

/**
 * The formula keypad: a key types its text; the arrows put the input into the cell and move right or down; the
 * enter key starts a new line in the cell.
 */
public class KeypadClickListener implements View.OnClickListener {
    private final CalcEditorActivity activity;

    public KeypadClickListener(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calc_btn_input_right || id == R.id.calc_btn_input_down) {
            int key = id == R.id.calc_btn_input_right ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN;
            // Only ACTION_DOWN is sent; the activity's key handling decides what the arrow does
            // with the pending input.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        } else if (id == R.id.calc_btn_enter) {
            activity.getController().performSoftEnter();
        } else {
            CalcEditText editText = activity.getFormulaEditText();
            editText.requestFocus();
            int caret = Math.max(0, editText.getSelectionStart());
            // Replaces the current selection, or inserts at the caret when there is none; Math.max
            // guards a -1 selection. A non-Button view reaching this branch fails the cast.
            editText.getText().replace(caret, Math.max(caret, editText.getSelectionEnd()), ((Button) v).getText());
        }
    }
}
