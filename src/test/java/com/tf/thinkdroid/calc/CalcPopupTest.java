/*
 * Opens the sample workbook and picks entries from the list dialogs that the action bar's Insert
 * and Edit buttons open. It then saves with Ctrl+S, ends the activity and reads the file back with
 * Apache POI to check charts, shapes, flips, fonts and colours. popup and pick find an entry by
 * its label in the latest alert dialog. tapShape selects a drawn shape by touching the centre of
 * its bounds in view coordinates. Each test selects cells or a shape before opening a popup,
 * because the entries act on the current selection.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBounds;

import java.awt.Rectangle;
import java.io.File;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The action bar's Insert and Edit popups reach the insert, shape and cell actions. */
public class CalcPopupTest extends CalcTestCase {

    /** Taps the action bar button and picks the entry of the list it offers. */
    private void popup(int button, String entry) {
        shadowOf(activity).clickMenuItem(button);
        idle();
        // Entries that ask for a value open a further list, which the caller handles with pick in
        // the same way.
        pick(entry);
    }

    /** Picks the entry of the list shown last. */
    private void pick(String entry) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are compared by their string form, so a label must match exactly, case
            // included.
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                idle();
                return;
            }
        }
        // An absent label fails the test here, with the entry named in the message.
        throw new AssertionError("no entry " + entry);
    }

    private void tapShape(int i) {
        // The bounds are in sheet coordinates, and toViewRect maps them to the view so the touch
        // lands inside the shape. The index follows the drawing container's current order.
        Rectangle r = activity.getEditorBookView().toViewRect((CVBounds) sheet().getDrawingContainer().getShape(i).getBounds());
        // A down and an up at the same point make a single tap, which selects the shape.
        touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, (float) r.getCenterX(), (float) r.getCenterY());
        touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, (float) r.getCenterX(), (float) r.getCenterY());
        idle();
    }

    private Workbook save(File file) throws Exception {
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        // The activity is ended after the save, so the workbook read back is the file on disk, and
        // the test can't keep editing without opening it again.
        controller.pause().stop().destroy();
        return read(file);
    }

    @Test
    public void insertedChartAndShapeAreSaved() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        tap(0, 0);
        // Selecting A1:B5 gives the chart its cells; tapping A9 (row index 8) then sets where the
        // shape goes.
        drag(0, 0, 4, 1);
        popup(R.id.calc_act_spopup_insert, "Chart");
        tap(8, 0);
        popup(R.id.calc_act_spopup_insert, "Shape");
        XSSFDrawing drawing = ((XSSFWorkbook) save(file)).getSheetAt(0).getDrawingPatriarch();
        // The chart is drawn first, so the shape sits at index 1, anchored at the tapped row, 8.
        assertEquals(1, drawing.getCharts().size());
        assertEquals(8, ((org.apache.poi.xssf.usermodel.XSSFClientAnchor) drawing.getShapes().get(1).getAnchor()).getRow1());
    }

    @Test
    public void tappedShapesAreFlippedAndDeleted() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        // The first shape goes in at the cell selected on opening and the second at row 6, column
        // 6, so the drawing holds shapes at indexes 0 and 1.
        popup(R.id.calc_act_spopup_insert, "Shape");
        tap(8, 0);
        popup(R.id.calc_act_spopup_insert, "Shape");
        tap(6, 6);
        tapShape(0);
        popup(R.id.calc_act_spopup_properties_edit, "Flip horizontally");
        tapShape(1);
        popup(R.id.calc_act_spopup_properties_edit, "Delete");
        XSSFDrawing drawing = ((XSSFWorkbook) save(file)).getSheetAt(0).getDrawingPatriarch();
        // Only the flipped shape is left, with flipH set in its transform.
        assertEquals(1, drawing.getShapes().size());
        assertTrue(((XSSFSimpleShape) drawing.getShapes().get(0)).getCTShape().getSpPr().getXfrm().getFlipH());
    }

    @Test
    public void selectedCellIsMadeBold() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        // Only A2 is selected, so A3 must stay not bold: the entry touches just the selection.
        tap(1, 0);
        popup(R.id.calc_act_spopup_properties_edit, "Bold");
        Workbook wb = save(file);
        assertTrue(wb.getFontAt(wb.getSheetAt(0).getRow(1).getCell(0).getCellStyle().getFontIndex()).getBold());
        assertFalse(wb.getFontAt(wb.getSheetAt(0).getRow(2).getCell(0).getCellStyle().getFontIndex()).getBold());
    }

    /** A .xls drawing takes no chart, duplicate, group, crop or line ends: they are not offered; the rest works. */
    @Test
    public void anXlsOffersOnlyWhatItsDrawingTakes() throws Exception {
        File file = book("costs.xls");
        open(file);
        popup(R.id.calc_act_spopup_insert, "Shape");
        // The insert list is read after a shape was already added, and then dismissed so the next
        // dialog taken as the latest is the one opened next.
        java.util.List<Object> insert = entries(R.id.calc_act_spopup_insert);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(6, 6);
        tapShape(0);
        // A shape must be selected before the Edit list offers shape entries.
        java.util.List<Object> edit = entries(R.id.calc_act_spopup_properties_edit);
        assertFalse(insert.contains("Chart"));
        assertFalse(edit.contains("Duplicate"));
        assertTrue(edit.contains("Flip horizontally"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        popup(R.id.calc_act_spopup_properties_edit, "Flip horizontally");
        // An .xls drawing is read through HSSF, whose shapes report the flip directly.
        org.apache.poi.hssf.usermodel.HSSFSheet sheet = (org.apache.poi.hssf.usermodel.HSSFSheet) save(file).getSheetAt(0);
        assertTrue(sheet.getDrawingPatriarch().getChildren().get(0).isFlipHorizontal());
    }

    /**
     * Opens the popup for the button and returns its labels as strings, leaving the dialog open
     * for the caller to dismiss.
     */
    private java.util.List<Object> entries(int button) {
        shadowOf(activity).clickMenuItem(button);
        idle();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        java.util.List<Object> entries = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            entries.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return entries;
    }

    /** Entries that take a value ask for it first: a type from a list, a title typed in, a colour. */
    @Test
    public void valuesAreChosenBeforeTheEntryRuns() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        tap(1, 0);
        popup(R.id.calc_act_spopup_properties_edit, "Font colour");
        // Font colour opens a second list, and picking Red applies the colour to A2.
        pick("Red");
        tap(0, 0);
        drag(0, 0, 4, 1);
        popup(R.id.calc_act_spopup_insert, "Chart");
        // The inserted chart stays selected, so the Edit popup offers chart entries without a tap.
        popup(R.id.calc_act_spopup_properties_edit, "Chart type");
        pick("Line");
        popup(R.id.calc_act_spopup_properties_edit, "Chart title");
        // Chart title asks for text in a dialog with an edit field rather than a list.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("Costs");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(8, 0);
        popup(R.id.calc_act_spopup_insert, "Shape");
        popup(R.id.calc_act_spopup_properties_edit, "Fill colour");
        pick("Red");
        XSSFWorkbook wb = (XSSFWorkbook) save(file);
        // A2's font takes the indexed red, while the shape fill is saved as an RGB hex value. The
        // shape is at index 1, behind the chart.
        assertEquals(org.apache.poi.ss.usermodel.IndexedColors.RED.getIndex(), wb.getFontAt(wb.getSheetAt(0).getRow(1).getCell(0).getCellStyle().getFontIndex()).getColor());
        XSSFDrawing drawing = wb.getSheetAt(0).getDrawingPatriarch();
        assertEquals("Costs", drawing.getCharts().get(0).getTitleText().getString());
        assertTrue(drawing.getCharts().get(0).getChartSeries().get(0) instanceof org.apache.poi.xddf.usermodel.chart.XDDFLineChartData);
        assertEquals("FF0000", ((XSSFSimpleShape) drawing.getShapes().get(1)).getCTShape().getSpPr().getSolidFill().getSrgbClr().xgetVal().getStringValue());
    }
}
