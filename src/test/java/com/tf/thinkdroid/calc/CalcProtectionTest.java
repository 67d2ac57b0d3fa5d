package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 14, job 4: an unlocked cell takes input on a protected sheet, a locked one refuses it; protection ends. */
public class CalcProtectionTest extends CalcTestCase {

    @Test
    public void protectedSheetRefusesLockedCells() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 2);
        activity.executeAction(R.id.calc_act_cell_lock, null);
        idle();
        assertFalse(sheet().getCellFormat(1, 2).isLocked());

        activity.executeAction(R.id.calc_act_sheet_protection, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("pw");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(sheet().isProtected());

        tap(1, 1);
        type("5");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("1200", sheet().getCellText(1, 1));
        tap(1, 2);
        type("7");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        assertEquals("7", sheet().getCellText(1, 2));

        activity.executeAction(R.id.calc_act_sheet_protection, null);
        idle();
        assertFalse(sheet().isProtected());
    }
}
