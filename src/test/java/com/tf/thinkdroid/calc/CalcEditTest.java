/*
 * Drives the spreadsheet editor to check that text typed after a tap or a double tap reaches the
 * cell when Enter or Back is pressed, and that the clear button empties pending input. Each step
 * relies on the selection and edit state left by the step before it.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.spreadsheet.doc.CellRange;

import java.time.Duration;

import org.junit.Test;

/** Input in the formula bar and in the cell; Enter and Back put it in; the edit box clears. */
public class CalcEditTest extends CalcTestCase {

    /**
     * Sends two down/up pairs at the centre of the cell's on-screen rectangle, moving the main
     * looper's clock 100 ms after each pair so both taps fall close together. The final idle lets
     * the in-cell editor settle before the caller types.
     */
    private void doubleTap(int row, int col) {
        Rect cell = activity.getEditorBookView().getRangeRect(new CellRange(row, col, row, col));
        for (int i = 0; i < 2; i++) {
            touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY());
            touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, cell.centerX(), cell.centerY());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        idle();
    }

    @Test
    public void enterAndBackPutTheInputIntoTheCell() throws Exception {
        open(book("costs.xlsx"));
        // A freshly opened book has nothing to undo yet.
        assertFalse(optionsMenu().findItem(R.id.calc_act_undo).isEnabled());
        tap(1, 2);
        type("Q1");
        assertEquals("Q1", bar());
        // Rows and columns are zero-based, so (1, 2) is C2. After Enter the selection steps down
        // one row to C3.
        key(KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("Q1", sheet().getCellText(1, 2));
        assertEquals("C3", sheet().getSelection().getRange().toString());

        doubleTap(2, 2);
        assertEquals(View.VISIBLE, activity.getCellEditText().getVisibility());
        type("Paid");
        assertEquals("Paid", bar());
        // Back, not Enter, commits the in-cell edit here, and it also hides the cell editor again.
        activity.onBackPressed();
        idle();
        assertEquals("Paid", sheet().getCellText(2, 2));
        assertEquals(View.INVISIBLE, activity.getCellEditText().getVisibility());
        assertTrue(optionsMenu().findItem(R.id.calc_act_undo).isVisible() && optionsMenu().findItem(R.id.calc_menu_find).isVisible());

        tap(0, 0);
        type("s");
        View clear = activity.findViewById(R.id.calc_btn_clear_input);
        assertTrue(clear.isEnabled());
        // Clearing empties the bar, and committing that empty input leaves A1 with empty text.
        clear.performClick();
        assertEquals("", bar());
        key(KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("", sheet().getCellText(0, 0));
    }
}
