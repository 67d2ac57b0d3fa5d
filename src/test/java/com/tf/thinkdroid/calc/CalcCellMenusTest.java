/*
 * Drives cell formatting through chains of list dialogs, reached from the Edit menu or Ctrl+1,
 * then saves with Ctrl+S and checks with Apache POI what the .xlsx holds. It also hides a sheet
 * from its tab and turns on Show hidden sheets in CalcPreferences. pick walks dialogs that open
 * one after another: each click opens the next list, which is then the latest AlertDialog. Entries
 * must therefore be given in the order their lists appear.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.time.Duration;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cell actions reached from the Edit list and Ctrl+1, asking for their value; tab actions; settings. */
public class CalcCellMenusTest extends CalcTestCase {

    /** Picks the entries of the lists shown one after the other. */
    private void pick(String... entries) {
        for (String entry : entries) {
            ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
            int i = 0;
            // Entries are matched by toString. The entry must be in the list, because the loop has
            // no end check of its own.
            while (!entry.equals(list.getItemAtPosition(i).toString())) {
                i++;
            }
            // The latest dialog is fetched again, and it is still the one searched, since nothing
            // opens in between.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            idle();
        }
    }

    private void edit(String... entries) {
        shadowOf(activity).clickMenuItem(R.id.calc_act_spopup_properties_edit);
        pick(entries);
    }

    private void formatCells(String... entries) {
        // Ctrl+1 opens the format-cells list itself, so formatCells starts one step below the Edit
        // list's Format cells entry.
        key(KeyEvent.KEYCODE_1, KeyEvent.META_CTRL_ON);
        pick(entries);
    }

    @Test
    public void formatListsAskForTheValueAndTheBookKeepsIt() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        // A2 gets font size 14, serif, a double bottom border and indent 3. The POI read checks
        // each of these on row 1, column 0.
        tap(1, 0);
        edit("Format cells", "Font", "Font size", "14");
        formatCells("Font", "Font", "serif");
        formatCells("Borders", "Line style", "Double");
        formatCells("Borders", "Bottom border");
        formatCells("Indent", "3");
        tap(1, 1);
        // B2 gets a greater-than rule. The condition entry opens a value dialog, and 100 is typed
        // there and confirmed before the fill colour is chosen and the rule is added.
        formatCells("Rule condition", "Greater than");
        AlertDialog value = ShadowAlertDialog.getLatestAlertDialog();
        editText(value.getWindow().getDecorView()).setText("100");
        value.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        formatCells("Rule fill colour", "Red");
        formatCells("Add rule");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        tap(2, 0);
        // A3:A5 is selected and filled down, so A3's text Power is copied to A5, which is row 4 in
        // the POI read.
        drag(2, 0, 4, 0);
        edit("Fill down");
        // Ctrl+S writes the book back to the same file that read then opens.
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        try (Workbook wb = read(file)) {
            Sheet sheet = wb.getSheetAt(0);
            CellStyle style = sheet.getRow(1).getCell(0).getCellStyle();
            assertEquals(14, wb.getFontAt(style.getFontIndex()).getFontHeightInPoints());
            assertEquals("serif", wb.getFontAt(style.getFontIndex()).getFontName());
            assertEquals(BorderStyle.DOUBLE, style.getBorderBottom());
            assertEquals(3, style.getIndention());
            ConditionalFormattingRule rule = sheet.getSheetConditionalFormatting().getConditionalFormattingAt(0).getRule(0);
            assertEquals("100", rule.getFormula1());
            assertNotNull(rule.getPatternFormatting());
            assertEquals("Power", sheet.getRow(4).getCell(0).getStringCellValue());
        }
    }

    /** A long press on a tab hides its sheet; Settings shows hidden sheets once it returns. */
    @Test
    public void tabLongPressHidesASheetAndSettingsShowHiddenSheets() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        ViewGroup tabs = activity.getSheetController().getSheetTabBar();
        // A long press on the second tab opens its list; Hide sheet removes that tab from the bar.
        tabs.getChildAt(1).performLongClick();
        pick("Hide sheet");
        assertEquals(2, tabs.getChildCount()); // Costs and +
        shadowOf(activity).clickMenuItem(R.id.calc_menu_preferences);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The settings intent is run by hand as CalcPreferences, and its first item is clicked. An
        // empty result is then returned to the editor, after which Notes is back as the second tab
        // while the saved book still marks sheet 1 hidden.
        CalcPreferences screen = Robolectric.buildActivity(CalcPreferences.class, settings.intent).setup().get();
        idle();
        shadowOf(screen.getListView()).performItemClick(0); // Show hidden sheets
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        idle();
        assertEquals("Notes", ((TextView) tabs.getChildAt(1)).getText());
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        try (Workbook wb = read(file)) {
            assertTrue(wb.isSheetHidden(1));
        }
        tabs = open(file).getSheetController().getSheetTabBar(); // another opening keeps the setting
        assertEquals("Notes", ((TextView) tabs.getChildAt(1)).getText());
    }
}
