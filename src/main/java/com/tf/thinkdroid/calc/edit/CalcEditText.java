/*
 * An edit box that remembers the content it last showed, so it can tell whether the user has typed
 * something different, and that leaves the Enter key to others.
 */
package com.tf.thinkdroid.calc.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The formula bar's edit box. It shows the active cell's content; what the user types into it differs from that
 * until it is put into the cell. Enter is left to the activity, which puts the input into the cell and moves on.
 */
public class CalcEditText extends EditText {
    /**
     * Starts empty and never becomes null, so isChanged can compare without a check.
     */
    private String contents = "";

    public CalcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows contents, the active cell's content, caret at the end. */
    public void setContents(String contents) {
        // Null shows as empty text.
        this.contents = contents == null ? "" : contents;
        setText(this.contents);
        setSelection(length());
    }

    /** Whether the text differs from the cell's content. */
    public boolean isChanged() {
        // E.g. contents "=A1" with "=A1+1" typed gives true; the next setContents makes them match
        // again.
        return !contents.equals(getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter returns false without reaching EditText, so it is not handled here; every other
        // key goes to EditText.
        return keyCode != KeyEvent.KEYCODE_ENTER && super.onKeyDown(keyCode, event);
    }
}
