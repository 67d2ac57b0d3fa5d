/*
 * Applies font, alignment, merge, border, fill, number-format, clear and conditional formats
 * through key chords, menu items, direct executeAction calls and simulated colour-picker results.
 * It then saves with Ctrl+S and reads the .xlsx back with Apache POI. Each test works on a fresh
 * copy of the book held in the field, and the saved copy is the one inspected. Zero-based (row,
 * col) pairs map to cells such as (1, 0) = A2.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;

import java.io.File;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Formats set with keys, menus and the colour picker are saved and read back from the .xlsx. */
public class CalcFormatTest extends CalcTestCase {
    /**
     * The copy of the book opened by openBook. saved() writes back to this file and reads from it.
     */
    private File file;

    private void openBook() throws Exception {
        file = book("costs.xlsx");
        open(file);
    }

    /** A tap on the first cell, then a drag from it to the last. */
    private void select(int row, int col, int lastRow, int lastCol) {
        tap(row, col);
        drag(row, col, lastRow, lastCol);
    }

    /** The colour picker gave back rgb for the action. */
    private void pick(int actionId, int rgb) {
        // Calls the activity's colour-result callback directly, with RESULT_OK and the colour as
        // 0xRRGGBB under "color".
        activity.changeColor(actionId, Activity.RESULT_OK, new Intent().putExtra("color", rgb));
        idle();
    }

    private void run(int actionId, Object selected) {
        // The chosen value goes under "selected" in Extras. It is the font name, or null for
        // strikeout. The idle lets the change apply before the next step.
        Extras extras = new Extras();
        extras.put("selected", selected);
        activity.executeAction(actionId, extras);
        idle();
    }

    /** Saved with Ctrl+S and read back. */
    private Sheet saved() throws Exception {
        // Ctrl+S writes the book back to the file and read parses it again, so the checks see what
        // was saved rather than the sheet in memory. A test may call this more than once.
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        Workbook wb = read(file);
        return wb.getSheetAt(0);
    }

    /** The title of the options menu's item. */
    private String menuTitle(int id) {
        // A fresh menu is created and prepared on each call, so the title reflects the current
        // selection.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(id).getTitle().toString();
    }

    private static CellStyle style(Sheet sheet, int row, int col) {
        // Apache POI returns null for a row that is not in the file, so this throws
        // NullPointerException if the row or cell was never written.
        return sheet.getRow(row).getCell(col).getCellStyle();
    }

    private static Font font(Sheet sheet, int row, int col) {
        // Looks up the font in the workbook's font table by the style's font index.
        return sheet.getWorkbook().getFontAt(style(sheet, row, col).getFontIndex());
    }

    @Test
    public void fontKeysAndPickersChangeTheFont() throws Exception {
        openBook();
        // Selects A2:B2. Every key and action until the next tap applies to both cells.
        select(1, 0, 1, 1);
        key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON);
        key(KeyEvent.KEYCODE_I, KeyEvent.META_CTRL_ON);
        key(KeyEvent.KEYCODE_U, KeyEvent.META_CTRL_ON);
        // Ctrl+Shift+. enlarges the font, and the saved result is 12 points.
        key(KeyEvent.KEYCODE_PERIOD, KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON);
        // 0xFF0000 is saved as the indexed colour RED, as asserted below.
        pick(R.id.calc_act_font_color, 0xFF0000);
        run(R.id.calc_act_font_name, "Arial");
        // B3 alone gets superscript (Ctrl+Shift+=) and strikeout. The bold check below shows that
        // the earlier Ctrl+B did not reach it.
        tap(2, 1);
        key(KeyEvent.KEYCODE_EQUALS, KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON);
        run(R.id.calc_act_font_strike, null);
        Sheet sheet = saved();
        for (int col = 0; col < 2; col++) {
            Font f = font(sheet, 1, col);
            assertTrue(f.getBold() && f.getItalic() && f.getUnderline() == Font.U_SINGLE);
            assertEquals(12, f.getFontHeightInPoints());
            assertEquals(IndexedColors.RED.getIndex(), f.getColor());
            assertEquals("Arial", f.getFontName());
        }
        assertEquals(Font.SS_SUPER, font(sheet, 2, 1).getTypeOffset());
        assertTrue(font(sheet, 2, 1).getStrikeout() && !font(sheet, 2, 1).getBold());

        // Ctrl+B first turns bold on for B3, which is still selected. It then turns bold off for
        // B2, which was already bold, so the key toggles the state of the selected cell.
        key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON);
        tap(1, 1);
        key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON);
        sheet = saved();
        assertFalse(font(sheet, 1, 1).getBold());
        assertTrue(font(sheet, 2, 1).getBold());
    }

    @Test
    public void alignIndentAndMergeShapeTheCells() throws Exception {
        openBook();
        select(1, 0, 3, 0);
        // A2:A4 get centre (Ctrl+E), top and wrap. Unlike run(), these direct executeAction calls
        // pass null extras and do not idle.
        key(KeyEvent.KEYCODE_E, KeyEvent.META_CTRL_ON);
        activity.executeAction(R.id.calc_act_align_top, null);
        activity.executeAction(R.id.calc_act_align_wrap, null);
        tap(4, 0);
        key(KeyEvent.KEYCODE_R, KeyEvent.META_CTRL_ON);
        // Two increases and one decrease leave an indent of 1.
        activity.executeAction(R.id.calc_act_align_indent_increase, null);
        activity.executeAction(R.id.calc_act_align_indent_increase, null);
        activity.executeAction(R.id.calc_act_align_indent_decrease, null);
        select(0, 2, 1, 3);
        // The label offers merge for unmerged cells and switches to unmerge once C1:D2 is merged.
        assertEquals(activity.getString(R.string.calc_merge), activity.getMergeLabel());
        activity.executeAction(R.id.calc_act_merge, null);
        assertEquals(activity.getString(R.string.calc_unmerge), activity.getMergeLabel());
        select(5, 0, 5, 1);
        // Merging A6:B6 twice undoes the merge, so C1:D2 is the only merged region that is saved.
        activity.executeAction(R.id.calc_act_merge, null);
        activity.executeAction(R.id.calc_act_merge, null);
        Sheet sheet = saved();
        assertEquals(HorizontalAlignment.CENTER, style(sheet, 2, 0).getAlignment());
        assertEquals(VerticalAlignment.TOP, style(sheet, 1, 0).getVerticalAlignment());
        assertTrue(style(sheet, 2, 0).getWrapText());
        assertEquals(HorizontalAlignment.RIGHT, style(sheet, 4, 0).getAlignment());
        assertEquals(1, style(sheet, 4, 0).getIndention());
        assertEquals(1, sheet.getNumMergedRegions());
        assertEquals("C1:D2", sheet.getMergedRegion(0).formatAsString());
    }

    @Test
    public void bordersAndFillAreDrawnInTheChosenStyleAndColour() throws Exception {
        openBook();
        select(1, 0, 2, 1);
        // Order matters because each border action uses the style and colour set before it. The
        // outer edges of A2:B3 become blue double lines, and the inner lines become dash-dot. The
        // colour is set only once, before the outer border.
        activity.executeAction(R.id.calc_act_border_style_double, null);
        pick(R.id.calc_act_border_color, 0x0000FF);
        activity.executeAction(R.id.calc_act_border_outer, null);
        activity.executeAction(R.id.calc_act_border_style_dash_dot_thin, null);
        activity.executeAction(R.id.calc_act_border_inner, null);
        pick(R.id.calc_act_pattern_bg, 0xFFFF00);
        Sheet sheet = saved();
        CellStyle a2 = style(sheet, 1, 0), b3 = style(sheet, 2, 1);
        assertEquals(BorderStyle.DOUBLE, a2.getBorderTop());
        assertEquals(BorderStyle.DOUBLE, a2.getBorderLeft());
        assertEquals(BorderStyle.DASH_DOT, a2.getBorderRight());
        assertEquals(BorderStyle.DASH_DOT, a2.getBorderBottom());
        assertEquals(BorderStyle.DOUBLE, b3.getBorderBottom());
        assertEquals(IndexedColors.BLUE.getIndex(), b3.getBottomBorderColor());
        assertEquals(FillPatternType.SOLID_FOREGROUND, b3.getFillPattern());
        assertEquals(IndexedColors.YELLOW.getIndex(), b3.getFillForegroundColor());
        // The outer bottom edge is stored on the range's own cells, so the cell below, A4, keeps
        // no top border.
        assertEquals(BorderStyle.NONE, style(sheet, 3, 0).getBorderTop());
    }

    @Test
    public void numberFormatsShowInTheCellAndTheMenuNamesTheActiveOne() throws Exception {
        openBook();
        tap(1, 1);
        // Percentage multiplies the value by 100 and shows two decimals, so 1200 becomes
        // 120000.00%.
        activity.executeAction(R.id.calc_act_num_percentage, null);
        assertEquals("120000.00%", sheet().getCellText(1, 1));
        tap(2, 1);
        shadowOf(activity).clickMenuItem(R.id.calc_act_num_format_menu);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The number-format menu opens a list dialog. Its item 2 gives the currency format, which
        // B3 shows as $85.50.
        shadowOf(menu).clickOnItem(2);
        idle();
        assertEquals("$85.50", sheet().getCellText(2, 1));
        tap(1, 1);
        // The menu title names the format of the selected cell, and shows General for B4, which
        // has no format set.
        assertEquals(activity.getString(R.string.calc_fmt_percentage),
                menuTitle(R.id.calc_act_num_format_menu));
        tap(3, 1);
        assertEquals(activity.getString(R.string.calc_fmt_general),
                menuTitle(R.id.calc_act_num_format_menu));
        // Scientific is applied to B4 only after its General title has been checked.
        activity.executeAction(R.id.calc_act_num_scientific, null);
        Sheet sheet = saved();
        assertEquals("0.00%", style(sheet, 1, 1).getDataFormatString());
        assertEquals("\"$\"#,##0.00", style(sheet, 2, 1).getDataFormatString());
        assertEquals("0.00E+00", style(sheet, 3, 1).getDataFormatString());
    }

    @Test
    public void clearAndConditionalFormatting() throws Exception {
        openBook();
        select(1, 0, 2, 1);
        key(KeyEvent.KEYCODE_B, KeyEvent.META_CTRL_ON);
        // Clear format on A2 keeps "Rent" but drops bold. Clear content on B2 empties it but keeps
        // bold. Clear all on A3 drops both.
        tap(1, 0);
        activity.executeAction(R.id.calc_act_clear_format, null);
        tap(1, 1);
        activity.executeAction(R.id.calc_act_clear_content, null);
        tap(2, 0);
        activity.executeAction(R.id.calc_act_clear_all, null);

        select(1, 1, 3, 1);
        Extras condition = new Extras();
        // The condition B2:B4 > 50 is passed as an operator code and a first formula. The two
        // colour picks and format_done then complete the rule, and the saved file holds one rule
        // with that range, formula and red font.
        condition.put("operator", (int) ComparisonOperator.GT);
        condition.put("formula1", "50");
        activity.executeAction(R.id.calc_act_conditional_formatting_edit_done, condition);
        pick(R.id.calc_act_conditional_formatting_format_font_color, 0xFF0000);
        pick(R.id.calc_act_conditional_formatting_format_background_color, 0xFFFF00);
        activity.executeAction(R.id.calc_act_conditional_formatting_format_done, null);
        Sheet sheet = saved();
        assertEquals("Rent", sheet.getRow(1).getCell(0).getStringCellValue());
        assertFalse(font(sheet, 1, 0).getBold());
        assertEquals("", sheet.getRow(1).getCell(1).toString());
        assertTrue(font(sheet, 1, 1).getBold());
        assertEquals("", sheet.getRow(2).getCell(0).toString());
        assertFalse(font(sheet, 2, 0).getBold());
        assertEquals(1, sheet.getSheetConditionalFormatting().getNumConditionalFormattings());
        assertEquals("B2:B4", sheet.getSheetConditionalFormatting().getConditionalFormattingAt(0).getFormattingRanges()[0].formatAsString());
        ConditionalFormattingRule rule = sheet.getSheetConditionalFormatting().getConditionalFormattingAt(0).getRule(0);
        assertEquals("50", rule.getFormula1());
        assertEquals(IndexedColors.RED.getIndex(), rule.getFontFormatting().getFontColorIndex());

        activity.executeAction(R.id.calc_act_conditional_formatting_manage, null);
        AlertDialog manage = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Each rule is listed as its range, a colon and its formula. Clicking the entry removes
        // the rule, and the next save holds no conditional formatting.
        assertEquals("B2:B4: 50", manage.getListView().getAdapter().getItem(0));
        shadowOf(manage).clickOnItem(0);
        assertEquals(0, saved().getSheetConditionalFormatting().getNumConditionalFormattings());
    }
}
