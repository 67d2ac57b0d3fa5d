/*
 * Inserts pictures, shapes, text boxes, free-drawn strokes and charts through menu clicks and
 * executeAction, then formats, orders, aligns, duplicates and deletes them. Most tests save with
 * Ctrl+S, destroy the activity and read back the first sheet's drawing with POI. Two tests instead
 * render the editor view into a bitmap under native graphics and look for pixels of given colours.
 * saveAndRead ends the activity, so a test that goes on afterwards must open the file again.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pictures, shapes, text boxes, their format, free drawing and charts, saved into the user's file. */
public class CalcDrawingTest extends CalcTestCase {

    /**
     * Writes a blank 4 by 3 RGB PNG into storage, used as the picked picture or the camera shot.
     */
    private File png(String name) throws Exception {
        File file = new File(storage, name);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Picks entry i of the action bar's Insert (or Edit) list. */
    private void popup(int id, int i) {
        menu(id);
        // Clicks the menu item, then entry i of the latest AlertDialog. The indices follow that
        // list's order.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        idle();
    }

    private void choose(int id, Object selected) {
        Extras extras = new Extras();
        extras.put("selected", selected);
        activity.executeAction(id, extras);
        idle();
    }

    private XSSFDrawing saveAndRead(File file) throws Exception {
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        // The activity is paused, stopped and destroyed after the save, and the file is read back
        // as XSSF.
        controller.pause().stop().destroy();
        return ((XSSFWorkbook) read(file)).getSheetAt(0).getDrawingPatriarch();
    }

    /** A picture, a shape and a chart inserted into a .xlsx are still there after save and reopen. */
    @Test
    public void pictureShapeAndChartAreSavedAndReopened() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        tap(6, 0);
        popup(R.id.calc_act_spopup_insert, 0); // Picture
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picture goes at A7, row 6. The GET_CONTENT request is answered with RESULT_OK and
        // the PNG's file URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("photo.png"))));
        tap(6, 6);
        // G7 gets autoshape 3, which is saved as an ellipse preset.
        choose(R.id.calc_act_insert_autoshape, 3);
        tap(0, 0);
        drag(0, 0, 4, 1);
        menu(R.id.act_insert_chart);
        choose(R.id.act_chart_option_menu_title, "Costs");
        menu(R.id.act_chart_option_menu_legend_bottom);
        // Before saving, the drawing container counts three objects. POI then returns them in the
        // same order: picture, shape, chart.
        assertEquals(3, sheet().getDrawingContainer().getCount());

        XSSFDrawing drawing = saveAndRead(file);
        assertEquals(3, drawing.getShapes().size());
        assertTrue(drawing.getShapes().get(0) instanceof XSSFPicture);
        assertEquals(6, ((XSSFPicture) drawing.getShapes().get(0)).getClientAnchor().getRow1());
        assertEquals("ellipse", ((XSSFSimpleShape) drawing.getShapes().get(1)).getCTShape().getSpPr().getPrstGeom().getPrst().toString());
        XSSFChart chart = drawing.getCharts().get(0);
        assertEquals("Costs", chart.getTitleText().getString());
        // The chart of A1:B5 takes A2:A5 as categories and has four value points; row 1 is the
        // header.
        assertEquals("Costs!$A$2:$A$5", chart.getChartSeries().get(0).getSeries(0).getCategoryData().getDataRangeReference());
        assertEquals(4, chart.getChartSeries().get(0).getSeries(0).getValuesData().getPointCount());
        assertEquals(org.apache.poi.xddf.usermodel.chart.LegendPosition.BOTTOM, chart.getOrAddLegend().getPosition());

        // Opening again after the destroy loads the three objects back from the file.
        open(file);
        assertEquals(3, sheet().getDrawingContainer().getCount());
    }

    @Test
    public void cameraPhotoIsInserted() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        popup(R.id.calc_act_spopup_insert, 1); // Picture from camera
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent's output is a content URI. The PNG is moved to that URI's path before
        // RESULT_OK is sent without data, and the inserted picture comes from there.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        png("shot.png").renameTo(new File(output.getPath()));
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertTrue(saveAndRead(file).getShapes().get(0) instanceof XSSFPicture);
    }

    @Test
    public void textBoxTextIsTypedAndKept() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        menu(R.id.calc_act_insert_textbox);
        assertTrue(activity.isShapeEditing());
        // Inserting a text box enters shape editing. Text set on shapeEditText is kept when back
        // leaves editing.
        activity.shapeEditText.setText("Paid in May");
        activity.onBackPressed();
        assertFalse(activity.isShapeEditing());
        assertSame(activity.getUndoManager(), activity.getUndoManager());
        XSSFSimpleShape box = (XSSFSimpleShape) saveAndRead(file).getShapes().get(0);
        // The saved shape carries the txBox flag and the typed text.
        assertTrue(box.getCTShape().getNvSpPr().getCNvSpPr().getTxBox());
        assertEquals("Paid in May", box.getText());
    }

    @Test
    public void shapeFormatOrderAndDelete() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        menu(R.id.calc_act_insert_autoshape);
        // Colours are passed as RGB ints. 0xFF0000 for fill and 0x0000FF for line come back as the
        // bytes 255,0,0 and 0,0,255.
        choose(R.id.calc_act_format_shape_fill_color, 0xFF0000);
        choose(R.id.calc_act_format_shape_line_color, 0x0000FF);
        // Width 2.0 plus one step thicker saves as 3 points; the width is stored in EMUs, 12700 to
        // a point.
        choose(R.id.calc_act_format_shape_line_width, 2.0);
        menu(R.id.calc_act_format_shape_line_width_thicker);
        menu(R.id.calc_act_format_shape_line_style_dash);
        // Rotating right by 90 degrees is stored as 90 × 60000, since the drawing XML counts
        // sixty-thousandths of a degree.
        menu(R.id.calc_act_format_shape_rotate_right_90);
        menu(R.id.calc_act_format_shape_flip_horizontal);
        // A second shape at D9, row 8, is sent to the back, so it comes first in the saved order.
        // A third shape is inserted and then deleted, which leaves two.
        tap(8, 3);
        menu(R.id.calc_act_insert_autoshape);
        menu(R.id.calc_act_format_shape_bring_to_back);
        menu(R.id.calc_act_insert_autoshape);
        menu(R.id.calc_act_delete_shape);
        XSSFDrawing drawing = saveAndRead(file);
        assertEquals(2, drawing.getShapes().size());
        XSSFSimpleShape second = (XSSFSimpleShape) drawing.getShapes().get(0), first = (XSSFSimpleShape) drawing.getShapes().get(1);
        assertEquals(8, ((org.apache.poi.xssf.usermodel.XSSFClientAnchor) second.getAnchor()).getRow1());
        org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties sp = first.getCTShape().getSpPr();
        assertArrayEquals(new byte[]{(byte) 255, 0, 0}, sp.getSolidFill().getSrgbClr().getVal());
        assertArrayEquals(new byte[]{0, 0, (byte) 255}, sp.getLn().getSolidFill().getSrgbClr().getVal());
        assertEquals(3.0, sp.getLn().getW() / 12700.0, 0);
        assertEquals("dash", sp.getLn().getPrstDash().getVal().toString());
        assertEquals(90 * 60000, sp.getXfrm().getRot());
        assertTrue(sp.getXfrm().getFlipH());
    }

    @Test
    public void freeDrawingIsKeptAndDeleted() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        // The first free-draw click turns drawing on and adds a pad as the overlay's last child,
        // and the second click ends drawing. A down, move and up give one stroke whose path has
        // two lineTo points.
        menu(R.id.calc_act_free_draw);
        assertTrue(activity.freeDrawActive);
        android.view.View pad = activity.getOverlayerLayout().getChildAt(activity.getOverlayerLayout().getChildCount() - 1);
        touch(pad, android.view.MotionEvent.ACTION_DOWN, 100, 200);
        touch(pad, android.view.MotionEvent.ACTION_MOVE, 180, 260);
        touch(pad, android.view.MotionEvent.ACTION_UP, 240, 220);
        menu(R.id.calc_act_free_draw);
        assertFalse(activity.freeDrawActive);
        menu(R.id.calc_act_insert_autoshape);
        // The stroke is shape 0 and is of ink type.
        assertTrue(sheet().getDrawingContainer().getShape(0).isInkType());
        XSSFShape stroke = saveAndRead(file).getShapes().get(0);
        assertEquals(2, ((XSSFSimpleShape) stroke).getCTShape().getSpPr().getCustGeom().getPathLst().getPathArray(0).sizeOfLnToArray());

        // After reopening, a second stroke is made with a single down. Tapping shape 2 then
        // selects a drawing, and Delete all drawings removes both strokes, which leaves only the
        // autoshape.
        open(file);
        menu(R.id.calc_act_free_draw);
        touch(activity.getOverlayerLayout().getChildAt(activity.getOverlayerLayout().getChildCount() - 1), android.view.MotionEvent.ACTION_DOWN, 400, 400);
        menu(R.id.calc_act_free_draw);
        tapShape(2);
        popup(R.id.calc_act_spopup_properties_edit, 18); // the drawing's Delete all drawings
        assertEquals(1, saveAndRead(file).getShapes().size());
    }

    /** A finger tapped the middle of the sheet's i-th drawing object. */
    private void tapShape(int i) {
        // The shape's bounds are converted to view coordinates, and a down/up pair hits their
        // centre.
        java.awt.Rectangle r = activity.getEditorBookView().toViewRect((com.tf.cvcalc.doc.CVBounds) sheet().getDrawingContainer().getShape(i).getBounds());
        touch(activity.getEditorBookView(), android.view.MotionEvent.ACTION_DOWN, (float) r.getCenterX(), (float) r.getCenterY());
        touch(activity.getEditorBookView(), android.view.MotionEvent.ACTION_UP, (float) r.getCenterX(), (float) r.getCenterY());
        idle();
    }

    @Test
    public void shapesAreTappedMultiSelectedAlignedAndDuplicated() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        menu(R.id.calc_act_insert_autoshape);
        // Two shapes are inserted: one at the initial cell and one at D7.
        tap(6, 3);
        menu(R.id.calc_act_insert_autoshape);
        tapShape(0);
        // Multi-selection mode makes the next tap add a shape to the selection instead of
        // replacing it.
        menu(R.id.calc_act_shape_multi_selection);
        tapShape(1);
        assertEquals(2, activity.getSelShapes().size());
        // Aligning right gives both anchors the same right column, 5.
        menu(R.id.calc_act_multi_selection_align_right_shape);
        tap(8, 8); // a tap on a cell leaves the shapes and ends multi-selection
        assertNull(activity.getSelShapes());
        tapShape(0);
        assertEquals(1, activity.getSelShapes().size());
        // The duplicate is placed one row down and one column right of the original, so anchor row
        // 0 becomes 1 and column c becomes c+1.
        menu(R.id.calc_act_duplicate_shape);
        java.util.List<XSSFShape> shapes = saveAndRead(file).getShapes();
        assertEquals(3, shapes.size());
        org.apache.poi.xssf.usermodel.XSSFClientAnchor a = (org.apache.poi.xssf.usermodel.XSSFClientAnchor) shapes.get(0).getAnchor(),
                b = (org.apache.poi.xssf.usermodel.XSSFClientAnchor) shapes.get(1).getAnchor(), copy = (org.apache.poi.xssf.usermodel.XSSFClientAnchor) shapes.get(2).getAnchor();
        assertEquals(5, a.getCol2());
        assertEquals(5, b.getCol2());
        assertEquals(0, a.getRow1());
        assertEquals(1, copy.getRow1());
        assertEquals(a.getCol1() + 1, copy.getCol1());
    }

    @Test
    public void chartOptionsAreSaved() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        tap(0, 0);
        drag(0, 0, 4, 1);
        menu(R.id.act_insert_chart);
        // Type 2 makes a line chart, and each menu click adds its part to the saved XML. Switching
        // rows and columns turns the four data rows into four series, with B1 as category.
        choose(R.id.act_chart_type, 2);
        menu(R.id.act_chart_option_menu_show_y_value);
        menu(R.id.act_chart_option_menu_show_border);
        menu(R.id.act_axes_option_menu_show_vertical_axis);
        choose(R.id.act_axes_option_menu_horizontal_axis_title, "Item");
        menu(R.id.act_axes_option_menu_show_vertical_major_gridlines);
        menu(R.id.act_chart_switch_row_column);
        XSSFChart chart = saveAndRead(file).getCharts().get(0);
        org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea area = chart.getCTChart().getPlotArea();
        assertEquals(1, area.sizeOfLineChartArray());
        assertTrue(area.getLineChartArray(0).getDLbls().getShowVal().getVal());
        assertTrue(chart.getCTChartSpace().getSpPr().getLn().isSetSolidFill());
        // The vertical axis item toggles the axis off, which is saved as delete true on valAx.
        assertTrue(area.getValAxArray(0).getDelete().getVal());
        assertTrue(area.getValAxArray(0).isSetMajorGridlines());
        assertEquals("Item", area.getCatAxArray(0).getTitle().getTx().getRich().getPArray(0).getRArray(0).getT());
        assertEquals(4, chart.getChartSeries().get(0).getSeriesCount());
        assertEquals("Costs!$B$1", chart.getChartSeries().get(0).getSeries(0).getCategoryData().getDataRangeReference());
    }

    /** Whether the drawn sheet has color in r. */
    private boolean has(Rect r, int color) {
        // Draws the whole view into an ARGB bitmap, shifted by the view's scroll so that pixels
        // match view coordinates. It then scans r for an exact colour match, so r must lie inside
        // the view.
        View view = activity.getEditorBookView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        for (int x = r.left; x < r.right; x++) {
            for (int y = r.top; y < r.bottom; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private Rect cell(int row, int col) {
        return activity.getEditorBookView().getRangeRect(new CellRange(row, col, row, col));
    }

    /** What is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shapeStrokeChartAndCommentsAreDrawn() throws Exception {
        open(book("costs.xlsx"));
        tap(0, 0);
        drag(0, 0, 4, 1);
        menu(R.id.act_insert_chart);
        tap(8, 0);
        menu(R.id.calc_act_insert_autoshape);
        choose(R.id.calc_act_format_shape_fill_color, 0xFF0000);
        choose(R.id.calc_act_format_shape_line_color, 0x0000FF);
        choose(R.id.calc_act_format_shape_line_width, 4.0);
        menu(R.id.calc_act_free_draw);
        View pad = activity.getOverlayerLayout().getChildAt(activity.getOverlayerLayout().getChildCount() - 1);
        // A horizontal stroke at y 1400 runs from x 700 to 1000, and the later check scans x 800
        // to 900 around that y.
        touch(pad, MotionEvent.ACTION_DOWN, 700, 1400);
        touch(pad, MotionEvent.ACTION_UP, 1000, 1400);
        menu(R.id.calc_act_free_draw);
        tap(1, 1);
        menu(R.id.calc_act_comment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText("Due");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        menu(R.id.calc_act_show_hide_all_comments);

        // The chart covers A1:B5's data area, and D6, row 5 column 3, falls on its first bar.
        assertTrue(has(cell(5, 3), 0xff4472c4)); // the chart's first bar
        assertTrue(has(cell(9, 1), 0xffff0000)); // the shape's fill
        Rect a9 = cell(8, 0), b2 = cell(1, 1);
        assertTrue(has(new Rect(a9.left + 4, a9.top + 9, a9.left + 5, a9.top + 10), 0xff0000ff)); // its line, 4 points wide
        assertTrue(has(new Rect(800, 1395, 900, 1406), 0xff000000)); // the stroke
        assertTrue(has(new Rect(b2.right - 3, b2.top, b2.right, b2.top + 3), 0xffff0000)); // B2's comment mark
        assertTrue(has(new Rect(b2.right + 25, b2.top + 3, b2.right + 32, b2.bottom - 3), 0xffeeeeee)); // and shown comment
    }

    /** Frozen panes; a right-to-left sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void frozenPanesStayAndRightToLeftSheetsRunFromTheRight() throws Exception {
        open(book("costs.xlsx"));
        menu(R.id.calc_menu_arabic);
        tap(1, 1);
        // After the sheet is switched to right to left, tap(1, 1) still selects B2, so taps map
        // through the mirrored layout.
        assertEquals("B2", sheet().getSelection().getRange().toString());
        assertTrue(has(new Rect(1033, 72, 1113, 117), 0xff000000)); // Item, beside the row numbers at the right

        menu(R.id.calc_menu_arabic);
        // After switching back, panes are frozen and a drag runs across the sheet; A1's header
        // text must still be drawn in its cell.
        menu(R.id.calc_menu_freeze_panes);
        drag(5, 4, 3, 2);
        assertTrue(has(cell(0, 0), 0xff000000)); // Item stays
    }
}
