/*
 * Runs the sheet's row, column and cell actions on the current selection of the sample workbook,
 * checking texts, formulas, heights and widths after each. Each block undoes its change before the
 * next (delete after insert, unhide after hide), so later row and column indexes still match the
 * file's layout.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.estrong.office.document.editor.pro.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cells, rows and columns inserted, deleted, hidden, sized, fitted and filled. */
public class CalcRowsColumnsTest extends CalcTestCase {

    /**
     * Runs the action directly, without a menu, and lets the posted work finish.
     */
    private void menu(int id) {
        activity.executeAction(id, null);
        idle();
    }

    @Test
    public void rowsAndColumns() throws Exception {
        open(book("costs.xlsx"));
        tap(2, 0);
        // A row inserted above row 2 pushes the SUM in B5 down to B6 and widens its range to
        // B2:B5; deleting that row shrinks the range back.
        menu(R.id.calc_act_insert_row);
        assertEquals("", sheet().getCellText(2, 0));
        assertEquals("=SUM(B2:B5)", sheet().getEditText(5, 1));
        menu(R.id.calc_act_delete_row);
        assertEquals("=SUM(B2:B4)", sheet().getEditText(4, 1));

        tap(0, 1);
        // Inserting a column at B shifts Amount and the SUM into column C, with the references
        // rewritten to match.
        menu(R.id.calc_act_insert_column);
        assertEquals("Amount", sheet().getCellText(0, 2));
        assertEquals("=SUM(C2:C4)", sheet().getEditText(4, 2));
        menu(R.id.calc_act_delete_column);
        assertEquals("1315.5", sheet().getCellText(4, 1));

        tap(1, 1);
        // Inserting cells at B2 shifts the column down: B2 empties and 1200 moves to B3.
        menu(R.id.calc_act_insert_cells);
        assertEquals("", sheet().getCellText(1, 1));
        assertEquals("1200", sheet().getCellText(2, 1));
        menu(R.id.calc_act_delete_cells);
        assertEquals("1200", sheet().getCellText(1, 1));

        sheet().setCellText(0, 2, "1");
        sheet().setCellText(1, 2, "2");
        tap(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        drag(0, 2, 3, 2);
        // From 1 and 2 in C1:C2 the fill continues the step of 1 over C3 and C4.
        menu(R.id.calc_act_autofill);
        assertEquals("3", sheet().getCellText(2, 2));
        assertEquals("4", sheet().getCellText(3, 2));

        tap(1, 1);
        menu(R.id.calc_act_hide_row);
        // A hidden row has height 0; unhiding restores a positive height.
        assertEquals(0, sheet().getRowHeight(1));
        menu(R.id.calc_act_unhide_row);
        assertTrue(sheet().getRowHeight(1) > 0);
        menu(R.id.calc_act_hide_column);
        assertEquals(0, sheet().getColumnWidth(1));
        menu(R.id.calc_act_unhide_column);

        menu(R.id.calc_act_column_width);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("150");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The width dialog sets column B to 150, and the stored width may differ from it by up to
        // 2.
        assertEquals(150, sheet().getColumnWidth(1), 2);

        tap(0, 0);
        int narrow = sheet().getColumnWidth(0);
        sheet().setCellText(3, 0, "Water and sewerage charges");
        // The long text in A4 makes the fitted width of column A larger than its earlier width.
        menu(R.id.calc_act_autofit_col);
        assertTrue(sheet().getColumnWidth(0) > narrow);

    }
}
