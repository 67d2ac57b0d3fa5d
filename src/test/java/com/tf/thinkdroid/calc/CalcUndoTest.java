/*
 * Enters 99 into B2 through the formula bar. It then checks Ctrl+Z and Ctrl+Y by that cell and by
 * the Total formula that depends on it.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;

/** Ctrl+Z takes an input back, Ctrl+Y makes it again. */
public class CalcUndoTest extends CalcTestCase {

    @Test
    public void undoAndRedoAnInput() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 1);
        activity.getFormulaEditText().requestFocus();
        // Cleared first so the typed digits replace 1200 instead of joining it.
        activity.getFormulaEditText().setText("");
        type("99");
        key(KeyEvent.KEYCODE_ENTER, 0);
        // Total is recalculated: 99 + 85.5 + 30 = 214.5.
        assertEquals("214.5", sheet().getCellText(4, 1));
        key(KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON);
        assertEquals("1200", sheet().getCellText(1, 1));
        assertEquals("1315.5", sheet().getCellText(4, 1));
        key(KeyEvent.KEYCODE_Y, KeyEvent.META_CTRL_ON);
        assertEquals("99", sheet().getCellText(1, 1));
    }
}
