/*
 * Base for the spreadsheet editor tests. book writes a two-sheet workbook with POI into storage,
 * and open starts the editor activity on it through a VIEW intent. The input helpers send touches
 * and key events to the live views. A test calls book and then open before any other helper,
 * because tap, key, sheet and the rest read the activity field that open sets. read loads a saved
 * file back with POI, so tests can check what the editor wrote.
 */
package com.tf.thinkdroid.calc;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fendavio.office.namager.AppTestCase;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens workbooks made with POI in the spreadsheet editor and uses it with taps and keys.
 */
public abstract class CalcTestCase extends AppTestCase {
    /**
     * Set by open. Tests use it to pause, stop and destroy the editor before opening the same file
     * again.
     */
    protected ActivityController<CalcEditorActivity> controller;
    protected CalcEditorActivity activity;

    /** name (.xls or .xlsx) in storage: sheet Costs holds Item/Amount, Rent 1200, Power 85.5, Water 30, Total =SUM(B2:B4); sheet Notes. */
    protected File book(String name) throws Exception {
        File file = new File(storage, name);
        // The extension picks the format: a name ending in .xls gets the binary HSSF workbook, and
        // any other name gets the XSSF one.
        try (Workbook wb = name.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
             OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Costs");
            // Column A is always a string. Column B becomes a number, a formula when the string
            // starts with =, or plain text, as the branches below choose.
            Object[][] rows = {{"Item", "Amount"}, {"Rent", 1200}, {"Power", 85.5}, {"Water", 30}, {"Total", "=SUM(B2:B4)"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                row.createCell(0).setCellValue((String) rows[r][0]);
                Object b = rows[r][1];
                if (b instanceof Number) {
                    row.createCell(1).setCellValue(((Number) b).doubleValue());
                } else if (((String) b).startsWith("=")) {
                    // POI takes the formula without its leading =, so "=SUM(B2:B4)" is stored as
                    // SUM(B2:B4).
                    row.createCell(1).setCellFormula(((String) b).substring(1));
                } else {
                    row.createCell(1).setCellValue((String) b);
                }
            }
            wb.createSheet("Notes").createRow(0).createCell(0).setCellValue("Paid monthly");
            wb.write(out);
        }
        return file;
    }

    protected CalcEditorActivity open(File file) {
        // setup takes the activity through create, start and resume, and the file reaches it as
        // the intent's data URI.
        controller = Robolectric.buildActivity(CalcEditorActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected CVSheet sheet() {
        return activity.getDocument().getActiveSheet();
    }

    /** The formula bar's text. */
    protected String bar() {
        return activity.getFormulaEditText().getText().toString();
    }

    /** The options menu as the action bar shows it now. */
    protected android.view.Menu optionsMenu() {
        // A fresh RoboMenu is filled by onCreateOptionsMenu on each call, so it reflects the
        // activity's state at that moment.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    protected void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger tapped the cell. */
    protected void tap(int row, int col) {
        // getRangeRect of a one-cell range gives that cell's rectangle in the book view. The
        // finger lands at its centre.
        Rect cell = activity.getEditorBookView().getRangeRect(new CellRange(row, col, row, col));
        touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY());
        touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, cell.centerX(), cell.centerY());
        idle();
    }

    /** A finger went down on the first cell, moved to the last and lifted. */
    protected void drag(int row, int col, int lastRow, int lastCol) {
        View view = activity.getEditorBookView();
        Rect first = activity.getEditorBookView().getRangeRect(new CellRange(row, col, row, col));
        Rect last = activity.getEditorBookView().getRangeRect(new CellRange(lastRow, lastCol, lastRow, lastCol));
        touch(view, MotionEvent.ACTION_DOWN, first.centerX(), first.centerY());
        // One move through the midpoint and one onto the last cell come before the lift, so the
        // gesture arrives as a drag in two steps.
        touch(view, MotionEvent.ACTION_MOVE, (first.centerX() + last.centerX()) / 2f, (first.centerY() + last.centerY()) / 2f);
        touch(view, MotionEvent.ACTION_MOVE, last.centerX(), last.centerY());
        touch(view, MotionEvent.ACTION_UP, last.centerX(), last.centerY());
        idle();
    }

    /** A key pressed and released, with meta state (such as KeyEvent.META_CTRL_ON). */
    protected void key(int keyCode, int meta) {
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and meta state, so a combination such as Ctrl+S arrives
        // as a single press.
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, meta));
        idle();
    }

    /** Types text on a hardware keyboard. */
    protected void type(String text) {
        // The virtual keyboard's character map turns each character into its key events, shift
        // included. The text may hold only characters that map can type.
        for (KeyEvent event : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.dispatchKeyEvent(event);
        }
        idle();
    }

    /** The first edit box in view. */
    protected static android.widget.EditText editText(View view) {
        // Searches depth-first in child order and returns the first match, or null if the tree
        // holds no EditText.
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Workbook read(File file) throws Exception {
        // WorkbookFactory picks HSSF or XSSF from the file's content. The caller closes the
        // returned workbook, as the round-trip test does with try-with-resources.
        try (FileInputStream in = new FileInputStream(file)) {
            return WorkbookFactory.create(in);
        }
    }
}
