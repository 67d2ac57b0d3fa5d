/*
 * Edits the sample workbook, saves it by Ctrl+S, save-as, PDF export and timed autosave, and reads
 * each written file back with Apache POI or PDFBox. The first test chains its steps on one file:
 * it reopens the saved book, saves a copy as .xls, then exports PDF, and the PDF name follows the
 * last save-as. The DRM test marks the document through its DocumentContext before saving and
 * checks that the user's file stays unchanged.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.io.File;
import java.time.Duration;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ctrl+S, save as .xls, autosave and PDF write the edits; a DRM file is saved as a temporary copy. */
public class CalcSaveTest extends CalcTestCase {

    /**
     * Selects the cell, types the text and commits it with Enter, as a user would.
     */
    private void input(int row, int col, String text) {
        tap(row, col);
        type(text);
        key(KeyEvent.KEYCODE_ENTER, 0);
    }

    @Test
    public void saveWritesTheEditsAndTheReopenedFileHasThem() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        input(1, 2, "=B2*2");
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        assertEquals(activity.getString(R.string.msg_saved_to, file.getPath()), ShadowToast.getTextOfLatestToast());
        try (Workbook saved = read(file)) {
            // POI gives the formula without its leading '=', which the formula bar shows; the
            // cached value is 1200 × 2 = 2400.
            assertEquals("B2*2", saved.getSheetAt(0).getRow(1).getCell(2).getCellFormula());
            assertEquals(2400, saved.getSheetAt(0).getRow(1).getCell(2).getNumericCellValue(), 0);
        }
        // Ending the activity and opening the file again shows the values come from the saved
        // file, not from the editor's memory.
        controller.pause().stop().destroy();
        open(file);
        tap(1, 2);
        assertEquals("=B2*2", bar());
        assertEquals("2400", sheet().getCellText(1, 2));

        shadowOf(activity).clickMenuItem(R.id.calc_menu_save_as);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The first item of the save-as dialog gives the .xls type, so the name "copy" becomes
        // copy.xls in storage.
        shadowOf(dialog).clickOnItem(0);
        editText(dialog.getWindow().getDecorView()).setText("copy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        try (Workbook copy = read(new File(storage, "copy.xls"))) {
            assertTrue(copy instanceof HSSFWorkbook);
            assertEquals(2400, copy.getSheetAt(0).getRow(1).getCell(2).getNumericCellValue(), 0);
        }

        // PDF export writes copy.pdf next to the copy, and its text includes "Rent" from the
        // sheet.
        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.calc_menu_save_as_pdf));
        try (PDDocument pdf = Loader.loadPDF(new File(storage, "copy.pdf"))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("Rent"));
        }
    }

    @Test
    public void autosaveWritesAtThePreferencesInterval() throws Exception {
        // The autosave switch and its two-minute interval are set before the book opens.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("calc_autosave", true).putString("calc_autosave_time", "autosave_2min").commit();
        File file = book("costs.xlsx");
        open(file);
        input(1, 2, "7");
        // After one minute nothing has been written yet: C2 is still absent from the file.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        try (Workbook saved = read(file)) {
            assertNull(saved.getSheetAt(0).getRow(1).getCell(2));
        }
        // After the second minute the autosave has written C2 = 7.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        try (Workbook saved = read(file)) {
            assertEquals(7, saved.getSheetAt(0).getRow(1).getCell(2).getNumericCellValue(), 0);
        }
    }

    @Test
    public void aDrmFileIsSavedAsATemporaryCopy() throws Exception {
        File file = book("costs.xlsx");
        CalcEditorActivity activity = open(file);
        // The drm_file flag goes into the document's context after opening and before the edit.
        DocumentContext.forDocument(activity.getDocument()).put("drm_file", true);
        input(1, 2, "7");
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        // The save goes to a file of the same name in a temp folder under the app's files
        // directory.
        File temp = new File(new File(activity.getFilesDir(), "temp"), "costs.xlsx");
        try (Workbook saved = read(temp); Workbook original = read(file)) {
            assertEquals(7, saved.getSheetAt(0).getRow(1).getCell(2).getNumericCellValue(), 0);
            assertNull(original.getSheetAt(0).getRow(1).getCell(2));
        }
    }
}
