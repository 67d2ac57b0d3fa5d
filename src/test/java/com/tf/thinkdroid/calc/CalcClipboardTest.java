/*
 * Copies, cuts and pastes cells of Costs with Ctrl shortcuts, reading the formula bar and cell
 * texts as it goes. It then copies a bold format, saves, and checks formulas, values and fonts
 * with POI. Each step works on the sheet the previous step left, so the order matters.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

/** Copy, cut and paste cells and formats; references follow; the text reaches the system clipboard. */
public class CalcClipboardTest extends CalcTestCase {

    @Test
    public void copyCutAndPasteCellsAndFormats() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        tap(4, 1);
        // B5 holds SUM(B2:B4), and copying it puts its shown value 1315.5 on the system clipboard.
        key(KeyEvent.KEYCODE_C, KeyEvent.META_CTRL_ON);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1315.5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(4, 2);
        shadowOf(activity.handler.getLooper()).pause(); // the references are fixed after the bar is filled
        // Pasting B5 into C5 shifts the relative reference one column, so SUM(B2:B4) becomes
        // SUM(C2:C4).
        key(KeyEvent.KEYCODE_V, KeyEvent.META_CTRL_ON);
        shadowOf(activity.handler.getLooper()).idle();
        shadowOf(activity.handler.getLooper()).unPause();
        idle();
        assertEquals("=SUM(C2:C4)", bar());

        tap(1, 1);
        // B2:B4 is cut and pasted at D2. B2 is emptied, D2 reads 1200, and B5's formula follows
        // the moved cells to SUM(D2:D4) while still showing 1315.5.
        drag(1, 1, 3, 1);
        key(KeyEvent.KEYCODE_X, KeyEvent.META_CTRL_ON);
        tap(1, 3);
        key(KeyEvent.KEYCODE_V, KeyEvent.META_CTRL_ON);
        assertEquals("1200", sheet().getCellText(1, 3));
        assertEquals("", sheet().getCellText(1, 1));
        tap(4, 1);
        assertEquals("=SUM(D2:D4)", bar());
        assertEquals("1315.5", sheet().getCellText(4, 1));

        // A1 is made bold, and its format is copied and pasted onto B1. B1 keeps its text Amount
        // and gains the bold font.
        tap(0, 0);
        key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON);
        activity.executeAction(R.id.calc_act_copy_format, null);
        tap(0, 1);
        activity.executeAction(R.id.calc_act_paste_format, null);
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        try (Workbook wb = read(file)) {
            Sheet sheet = wb.getSheetAt(0);
            assertEquals("SUM(C2:C4)", sheet.getRow(4).getCell(2).getCellFormula());
            assertEquals("SUM(D2:D4)", sheet.getRow(4).getCell(1).getCellFormula());
            assertEquals(30, sheet.getRow(3).getCell(3).getNumericCellValue(), 0);
            assertTrue(wb.getFontAt(sheet.getRow(0).getCell(1).getCellStyle().getFontIndex()).getBold());
            assertEquals("Amount", sheet.getRow(0).getCell(1).getStringCellValue());
        }
    }
}
