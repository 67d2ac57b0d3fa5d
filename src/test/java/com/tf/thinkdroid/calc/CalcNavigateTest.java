/*
 * Opens the sample workbook and moves the selection by taps, a drag, arrow keys, Enter, Home, Page
 * Up/Down and the Ctrl+G go-to dialog. After each move it reads either the formula bar or the
 * selected range's text. Each step starts from where the previous one left the selection, so the
 * steps can't be reordered freely.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Taps, drags, arrows, Enter, Home, Page Up/Down and Go to move the selection; the bar follows. */
public class CalcNavigateTest extends CalcTestCase {

    /**
     * Gives the selection as range text, such as "A3:B5", or as a single cell, such as "A3".
     */
    private String active() {
        return sheet().getSelection().getRange().toString();
    }

    @Test
    public void tapsDragsKeysAndGoToMoveTheSelection() throws Exception {
        open(book("costs.xlsx"));
        tap(2, 0);
        assertEquals("Power", bar());
        drag(2, 0, 4, 1);
        assertEquals("A3:B5", active());
        tap(0, 0);
        key(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        assertEquals("Amount", bar());
        key(KeyEvent.KEYCODE_DPAD_DOWN, 0);
        assertEquals("1200", bar());
        key(KeyEvent.KEYCODE_DPAD_LEFT, 0);
        // From A2, Enter moves down to A3; Shift+Enter then moves back up to A2, and Up reaches
        // A1.
        key(KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("A3", active());
        key(KeyEvent.KEYCODE_ENTER, KeyEvent.META_SHIFT_ON);
        key(KeyEvent.KEYCODE_DPAD_UP, 0);
        assertEquals("Item", bar());
        // From A1, Right and Down reach B2, and Page Down adds one page of rows: with a page of 20
        // rows the selection becomes B22.
        int page = activity.getEditorBookView().getPageRowCount();
        key(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        key(KeyEvent.KEYCODE_DPAD_DOWN, 0);
        key(KeyEvent.KEYCODE_PAGE_DOWN, 0);
        assertEquals("B" + (page + 2), active());
        key(KeyEvent.KEYCODE_MOVE_HOME, 0);
        key(KeyEvent.KEYCODE_PAGE_UP, 0);
        assertEquals("A2", active()); // page up undoes page down
        for (String cell : new String[] {"c4", "hello"}) { // a text naming no cell gets the hint
            // Ctrl+G opens a new dialog each pass. Lower-case "c4" is accepted and moves to C4;
            // "hello" then leaves the selection on C4.
            key(KeyEvent.KEYCODE_G, KeyEvent.META_CTRL_ON);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText(cell);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("C4", active());
        }
        // The last toast is the go-to hint, shown for the text that names no cell.
        assertEquals(activity.getString(R.string.calc_goto_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
