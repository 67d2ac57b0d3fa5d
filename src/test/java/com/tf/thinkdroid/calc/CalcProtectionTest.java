/*
 * Opens the sample workbook, unlocks one cell, hides another cell's formula, and protects the
 * sheet with a password through a dialog. It then checks that the locked cell refuses typing, a
 * double tap and clearing, while the unlocked cell takes input. The same protection action later
 * ends protection, and a wrong password is refused with a toast.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;

import com.estrong.office.document.editor.pro.R;
import com.tf.spreadsheet.doc.CellRange;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** An unlocked cell takes input on a protected sheet, a locked one refuses it; protection ends. */
public class CalcProtectionTest extends CalcTestCase {

    /**
     * Runs the sheet protection action and confirms its password dialog. On a protected sheet the
     * same action asks for the password that removes protection.
     */
    private void protection(String password) {
        activity.executeAction(R.id.calc_act_sheet_protection, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void protectedSheetRefusesLockedCells() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 2);
        // After the lock action C2 reports not locked, so it stays editable once the sheet is
        // protected.
        activity.executeAction(R.id.calc_act_cell_lock, null);
        idle();
        assertFalse(sheet().getCellFormat(1, 2).isLocked());
        tap(4, 1);
        // B5 is marked hidden, so after protection its formula bar shows empty text.
        activity.executeAction(R.id.calc_act_cell_hidden, null);
        protection("pw");
        assertTrue(sheet().isProtected());
        tap(4, 1);
        assertEquals("", bar());

        // B2 is locked: typing, a double tap and clearing must all leave its 1200 in place.
        tap(1, 1);
        type("5");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("1200", sheet().getCellText(1, 1));
        Rect cell = activity.getEditorBookView().getRangeRect(new CellRange(1, 1, 1, 1));
        for (int i = 0; i < 4; i++) { // a double tap: down (0), up (1), down, up
            // Touches alternate between ACTION_DOWN and ACTION_UP, spaced 100 ms apart so the two
            // taps count as one double tap.
            touch(activity.getEditorBookView(), i % 2, cell.centerX(), cell.centerY());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        type("5");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("1200", sheet().getCellText(1, 1));
        tap(1, 1);
        activity.executeAction(R.id.calc_act_clear_content, null);
        assertEquals("1200", sheet().getCellText(1, 1));
        tap(1, 2);
        type("7");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("7", sheet().getCellText(1, 2));

        // A wrong password keeps the sheet protected; only the original password lifts protection.
        protection("no");
        assertEquals("The password is incorrect.", ShadowToast.getTextOfLatestToast());
        protection("pw");
        assertFalse(sheet().isProtected());
    }
}
