/*
 * Opens the costs workbook in the editor and deletes the Total row, sorts column B descending,
 * comments B2, inserts a sheet and saves with Ctrl+S. POI then checks the saved file. The same
 * file is reopened in a new editor to check that the edits survive a second load.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellAddress;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A sheet inserted, a row deleted, a column sorted and a comment added are in the saved .xlsx. */
public class CalcSheetRoundTripTest extends CalcTestCase {

    @Test
    public void editsAreSavedAndReopened() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        // Row 4 holds Total, so after the delete Costs ends at row 3, Water.
        tap(4, 0);
        activity.executeAction(R.id.calc_act_delete_row, null);
        tap(1, 1);
        // With B2 selected the sort runs on column B. 1200, 85.5, 30 is already descending, so
        // Rent, Power and Water keep rows 1 to 3.
        activity.executeAction(R.id.calc_act_sort_vertical_desc, null);
        activity.executeAction(R.id.calc_act_comment, null);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("Largest");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        activity.executeAction(R.id.calc_act_insert_sheet, null);
        idle();
        // Ctrl+S writes back to the same file that the next block reads with POI.
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);

        try (Workbook saved = read(file)) {
            assertEquals(3, saved.getNumberOfSheets());
            // The inserted sheet comes first. Costs is found by name here, and it is index 1 after
            // reopening.
            assertEquals("Sheet3", saved.getSheetName(0));
            Sheet costs = saved.getSheet("Costs");
            assertEquals(3, costs.getLastRowNum());
            assertEquals("Rent", costs.getRow(1).getCell(0).getStringCellValue());
            assertEquals("Power", costs.getRow(2).getCell(0).getStringCellValue());
            assertEquals("Water", costs.getRow(3).getCell(0).getStringCellValue());
            assertEquals("Largest", costs.getCellComment(new CellAddress(1, 1)).getString().getString());
        }
        controller.pause().stop().destroy();
        open(file);
        activity.getDocument().setActiveSheet(1);
        idle();
        assertEquals("Largest", sheet().getComment(1, 1));
        assertEquals("Water", sheet().getCellText(3, 0));
    }
}
