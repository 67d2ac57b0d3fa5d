/*
 * Drives sheet commands through the editor's action ids on the costs workbook. After each one it
 * checks the sheet list, which sheet is active, and the active sheet's pane and direction flags.
 * Each step starts from the state the one before left.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sheets inserted, copied, hidden, shown, deleted (menu and tab menu); panes frozen; right-to-left. */
public class CalcSheetsTest extends CalcTestCase {

    private void menu(int id) {
        activity.executeAction(id, null);
        idle();
    }

    @Test
    public void sheets() throws Exception {
        open(book("costs.xlsx"));
        // The new sheet goes in at index 0 and becomes the active one.
        menu(R.id.calc_act_insert_sheet);
        assertEquals(3, activity.getDocument().getSheetCount());
        assertEquals("Sheet3", sheet().getName());
        assertEquals(0, activity.getDocument().getActiveSheetIndex());

        menu(R.id.calc_act_delete_sheet);
        assertEquals("Costs", sheet().getName());
        // The copy keeps the formula result, 1200 + 85.5 + 30 = 1315.5.
        menu(R.id.calc_act_tab_duplicate);
        assertEquals("Costs (2)", sheet().getName());
        assertEquals("1315.5", sheet().getCellText(4, 1));

        // Hiding the active tab hides the sheet at index 1 and makes a visible sheet active.
        menu(R.id.calc_act_tab_hide);
        assertTrue(activity.getDocument().getSheet(1).isHidden());
        assertFalse(sheet().isHidden());
        menu(R.id.calc_act_unhide_sheet);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The unhide list holds the one hidden sheet, so item 0 brings Costs (2) back as the
        // active sheet.
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertFalse(activity.getDocument().getSheet(1).isHidden());
        assertEquals("Costs (2)", sheet().getName());

        tap(1, 1);
        menu(R.id.calc_menu_freeze_panes);
        assertTrue(sheet().isPaneFrozen());
        menu(R.id.calc_menu_freeze_panes);
        assertFalse(sheet().isPaneFrozen());
        menu(R.id.calc_menu_arabic);
        assertTrue(sheet().isRightToLeft());
    }
}
