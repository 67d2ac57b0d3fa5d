/*
 * An in-cell editor that shows over the active cell, takes focus when bound and acts when it is
 * hidden. Enter is left unhandled here, as in the formula bar.
 */
package com.tf.thinkdroid.calc.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The editor laid over the active cell while the cell is edited in place. Its text follows the formula bar's.
 */
public class CellEditTextView extends EditText {
    /** The text when editing began. */
    public Object initialState;

    public CellEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContents(String contents) {
        setText(contents);
        // The caret goes to the end of the new text.
        setSelection(length());
    }

    /** Takes the active cell's place and focus. */
    public void bind(CalcEditorActivity activity) {
        // Made visible first so the bounds update and focus below act on a shown view.
        setVisibility(View.VISIBLE);
        activity.updateCellEditorBounds();
        requestFocus();
    }

    /** Hiding the shown editor ends the in-cell edit: the menu items it hid come back. */
    @Override
    public void setVisibility(int visibility) {
        // True only for a change from shown to hidden, so hiding an already hidden editor does not
        // repeat the call.
        boolean ended = visibility != VISIBLE && getVisibility() == VISIBLE;
        super.setVisibility(visibility);
        // The context is cast to CalcEditorActivity, so this view must live in that activity.
        if (ended) {
            ((CalcEditorActivity) getContext()).setMenuEnabled(false);
        }
    }

    public Object captureState() {
        // A String copy of the text at this moment.
        return getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter returns false without reaching EditText; other keys go to EditText.
        return keyCode != KeyEvent.KEYCODE_ENTER && super.onKeyDown(keyCode, event);
    }
}
