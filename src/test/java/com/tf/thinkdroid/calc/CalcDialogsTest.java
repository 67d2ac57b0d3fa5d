/*
 * Covers the auto filter drop-down in .xlsx and .xls, the long-press cell menu's row resize, the
 * hide/unhide sheets dialog, Ctrl+P printing, the properties message and sharing a cell range as
 * text. Most steps go through executeAction, touches on the editor view or key shortcuts, followed
 * by idle. Results are read from the sheet model, the activity's document or a POI read of the
 * saved file.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.estrong.office.document.editor.pro.R;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.action.PrintAction;

import java.io.File;
import java.time.Duration;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The auto filter drop-down, the cell context menu, sheet hide/unhide, resize, properties, print, shared info. */
public class CalcDialogsTest extends CalcTestCase {

    /** Opens the book, turns the filter on at A1 and taps A1's filter button. */
    private void openFilterList(File file) throws Exception {
        open(file);
        tap(0, 0);
        activity.executeAction(R.id.calc_act_auto_filter, null);
        idle();
        // The filter button sits at A1's right edge, so the touch lands 3 px in from that edge at
        // the cell's vertical centre, sent as a down/up pair.
        Rect item = activity.getEditorBookView().getRangeRect(new CellRange(0, 0, 0, 0));
        touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, item.right - 3, item.centerY());
        touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, item.right - 3, item.centerY());
        idle();
    }

    @Test
    public void filterDropDownKeepsThePickedEntry() throws Exception {
        File file = book("costs.xlsx");
        openFilterList(file);
        ListView list = activity.findViewById(R.id.calc_autofilter_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Water", list.getAdapter().getItem(6)); // sort up, sort down, all, Power, Rent, Total, Water
        // Picking Water hides every other row: row 1 gets height 0 while Water's row 3 stays
        // visible.
        list.performItemClick(null, 6, 6);
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, sheet().getRowHeight(1));
        assertTrue(sheet().getRowHeight(3) > 0);
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        try (Workbook saved = read(file)) {
            Sheet costs = saved.getSheet("Costs");
            assertTrue(costs.getRow(1).getZeroHeight());
            // The saved filter keeps Water as a val attribute in the autoFilter XML.
            assertTrue(((XSSFSheet) costs).getCTWorksheet().getAutoFilter().xmlText().contains("val=\"Water\""));
        }
        // Ctrl+Z and Ctrl+Y undo and redo the row hiding.
        key(KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON);
        assertTrue("undo", sheet().getRowHeight(1) > 0);
        key(KeyEvent.KEYCODE_Y, KeyEvent.META_CTRL_ON);
        assertEquals("redo", 0, sheet().getRowHeight(1));
        // Entry 0 sorts ascending, so Power comes to row 1; entry 2 shows every row again.
        list.performItemClick(null, 0, 0);
        assertEquals("sort", "Power", sheet().getCellText(1, 0));
        list.performItemClick(null, 2, 2);
        idle();
        assertTrue(sheet().getRowHeight(1) > 0);
    }

    /** The filter of a .xls shows at once: its button opens the drop-down. */
    @Test
    public void anXlsFilterShowsAtOnce() throws Exception {
        File file = book("costs.xls");
        openFilterList(file);
        ((ListView) activity.findViewById(R.id.calc_autofilter_list)).performItemClick(null, 6, 6); // Water
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        try (Workbook saved = read(file)) {
            assertTrue(saved.getSheet("Costs").getRow(1).getZeroHeight());
        }
        // Running the filter action again turns the filter off and leaves no filter range.
        activity.executeAction(R.id.calc_act_auto_filter, null);
        assertNull(sheet().getAutoFilterRange());
    }

    @Test
    public void longPressMenuResizesTheRow() throws Exception {
        open(book("costs.xlsx"));
        Rect cell = activity.getEditorBookView().getRangeRect(new CellRange(2, 0, 2, 0));
        touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY());
        // Two seconds of looper time between down and up make a long press. The touched cell A3,
        // row 2, becomes active and the context popup shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, cell.centerX(), cell.centerY());
        idle();
        assertEquals(2, sheet().getActiveRow());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        // The popup's listener is called directly with the resize-row item, and the 40 typed in
        // the dialog becomes row 2's height.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.calc_act_resize_row));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("40");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(40, sheet().getRowHeight(2));
    }

    @Test
    public void hideUnhideSheetsDialog() throws Exception {
        open(book("costs.xlsx"));
        activity.executeAction(R.id.calc_menu_sheet_hide_unhide, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking item 1 marks the second sheet to hide. In the second round item 1 is clicked
        // again to unmark it and item 0 to mark the first sheet. The first sheet is then hidden,
        // and the active sheet moves to index 1.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.getDocument().getSheet(1).isHidden());
        activity.executeAction(R.id.calc_menu_sheet_hide_unhide, null);
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.getDocument().getSheet(1).isHidden());
        assertTrue(activity.getDocument().getSheet(0).isHidden());
        assertEquals(1, activity.getDocument().getActiveSheetIndex());
    }

    @Test
    public void ctrlPPrints() throws Exception {
        open(book("costs.xlsx"));
        key(KeyEvent.KEYCODE_P, KeyEvent.META_CTRL_ON);
        // Ctrl+P runs the print action, which leaves its adapter set.
        assertNotNull(((PrintAction) activity.getAction(R.id.calc_menu_print)).adapter);
    }

    @Test
    public void propertiesTellTheFile() throws Exception {
        open(book("costs.xlsx"));
        activity.executeAction(R.id.calc_menu_prop, null);
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message starts with the file name and ends with the sheet count; costs.xlsx has two
        // sheets.
        assertTrue(text, text.startsWith("Name: costs.xlsx") && text.endsWith("Sheets: 2"));
    }

    @Test
    public void sharedCellSendsItsText() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        // A2:B3 is shared. Each row becomes tab-separated cells ending in a newline, carried in
        // the EXTRA_INTENT of the started intent.
        drag(1, 0, 2, 1);
        activity.executeAction(R.id.calc_act_shared_cell, null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Rent\t1200\nPower\t85.5\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
