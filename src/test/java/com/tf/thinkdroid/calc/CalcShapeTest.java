/*
 * Inserts autoshapes or a picture into the sample workbook, then groups, reorders, styles,
 * rotates, frames and crops them through editor actions. It saves with Ctrl+S, ends the activity
 * and reads the drawing back with Apache POI. Shapes are selected by touching the centre of their
 * bounds, using their index in the sheet's drawing container, so each index depends on the order
 * the earlier steps left. Actions that take a value get it through choose, as an Extras entry
 * named "selected".
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.drawing.view.crop.CropView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.xssf.usermodel.*;
import org.junit.Test;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;

/** Grouping, order steps, styles, line ends and cropping of the sheet's shapes, saved into the user's file. */
public class CalcShapeTest extends CalcTestCase {

    /**
     * Clicks a menu item and lets the posted work finish.
     */
    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /**
     * Runs an action with its value placed in Extras under "selected".
     */
    private void choose(int id, Object selected) {
        Extras extras = new Extras();
        extras.put("selected", selected);
        activity.executeAction(id, extras);
        idle();
    }

    private void tapShape(int i) {
        java.awt.Rectangle r = activity.getEditorBookView().toViewRect((com.tf.cvcalc.doc.CVBounds) sheet().getDrawingContainer().getShape(i).getBounds());
        touch(activity.getEditorBookView(), MotionEvent.ACTION_DOWN, (float) r.getCenterX(), (float) r.getCenterY());
        touch(activity.getEditorBookView(), MotionEvent.ACTION_UP, (float) r.getCenterX(), (float) r.getCenterY());
        idle();
    }

    /**
     * Saving ends the activity, so a test that edits again must open the file anew.
     */
    private List<XSSFShape> save(File file) throws Exception {
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        controller.pause().stop().destroy();
        return ((XSSFWorkbook) read(file)).getSheetAt(0).getDrawingPatriarch().getShapes();
    }

    /** Shapes at rows 0, 6, 12 (and so on) of a new book, opened. */
    private File shapes(int count) throws Exception {
        File file = book("costs.xlsx");
        open(file);
        for (int i = 0; i < count; i++) {
            // Each tap selects column D of row 0, 6, 12 and so on, and the autoshape inserted next
            // is anchored there.
            tap(6 * i, 3);
            menu(R.id.calc_act_insert_autoshape);
        }
        return file;
    }

    private static int row(XSSFShape shape) {
        return ((XSSFClientAnchor) shape.getAnchor()).getRow1();
    }

    private static CTShapeProperties sp(XSSFShape shape) {
        // Pictures and simple shapes keep their shape properties in different XML elements.
        return shape instanceof XSSFPicture ? ((XSSFPicture) shape).getCTPicture().getSpPr() : ((XSSFSimpleShape) shape).getCTShape().getSpPr();
    }

    @Test
    public void shapesAreGroupedAndUngrouped() throws Exception {
        File file = shapes(2);
        tapShape(0);
        // Multi-selection makes the second tap add to the selection instead of replacing it.
        menu(R.id.calc_act_shape_multi_selection);
        tapShape(1);
        menu(R.id.calc_act_format_shape_group);
        List<XSSFShape> saved = save(file);
        assertEquals(1, saved.size());
        // The saved drawing holds one group with two child shapes.
        assertEquals(2, ((XSSFShapeGroup) saved.get(0)).getCTGroupShape().sizeOfSpArray());
        // The saved file is opened again because save ended the activity; index 0 is now the
        // group.
        open(file);
        tapShape(0);
        menu(R.id.calc_act_format_shape_ungroup);
        saved = save(file);
        assertEquals(2, saved.size());
        assertEquals(0, row(saved.get(0)));
        assertEquals(6, row(saved.get(1)));
    }

    @Test
    public void shapesStepForwardAndBackward() throws Exception {
        File file = shapes(3);
        // From rows [0, 6, 12], bringing the first shape forward gives [6, 0, 12]. The shape now
        // at index 2 (row 12) then steps back, giving [6, 12, 0].
        tapShape(0);
        menu(R.id.calc_act_format_shape_bring_forward);
        tapShape(2);
        menu(R.id.calc_act_format_shape_bring_backward);
        choose(R.id.calc_act_format_shape_fill_color, 0xFF0000); // the moved shape can still be formatted
        List<XSSFShape> saved = save(file);
        assertEquals(6, row(saved.get(0)));
        assertEquals(12, row(saved.get(1)));
        assertEquals(0, row(saved.get(2)));
    }

    @Test
    public void styleAndLineEndsAreSaved() throws Exception {
        File file = shapes(1);
        choose(R.id.calc_act_shape_style, 1);
        // Line end style 08 sets an arrow head and no tail.
        menu(R.id.calc_act_format_shape_line_end_style_08);
        CTShapeProperties sp = sp(save(file).get(0));
        // Shape style 1 sets both the fill colour and the line colour, and the saved bytes are the
        // style's RGB values.
        assertArrayEquals(new byte[]{(byte) 0xed, 0x7d, 0x31}, sp.getSolidFill().getSrgbClr().getVal());
        assertArrayEquals(new byte[]{(byte) 0xae, 0x5a, 0x21}, sp.getLn().getSolidFill().getSrgbClr().getVal());
        assertEquals("arrow", sp.getLn().getHeadEnd().getType().toString());
        assertEquals("none", sp.getLn().getTailEnd().getType().toString());
    }

    @Test
    public void rotationIsKeptWhenTextIsEdited() throws Exception {
        File file = shapes(1);
        menu(R.id.calc_act_format_shape_rotate_right_90);
        menu(R.id.calc_act_edit_shape_text);
        // Text goes into the shape's edit field; Back ends the edit and applies it.
        activity.shapeEditText.setText("Rent");
        activity.onBackPressed();
        XSSFSimpleShape shape = (XSSFSimpleShape) save(file).get(0);
        assertEquals("Rent", shape.getText());
        // DrawingML stores rotation in 60000ths of a degree, so 90° is 5,400,000.
        assertEquals(90 * 60000, shape.getCTShape().getSpPr().getXfrm().getRot());
    }

    /** A new book with a picture at rows 6 to 16, columns 2 to 6, opened and the picture tapped. */
    private File picture() throws Exception {
        File file = book("costs.xlsx");
        XSSFWorkbook wb = (XSSFWorkbook) read(file);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×3 PNG is enough, since only the anchor matters.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // The anchor spans columns 2 to 6 and rows 6 to 16, with no offsets.
        wb.getSheetAt(0).createDrawingPatriarch().createPicture(new XSSFClientAnchor(0, 0, 0, 0, 2, 6, 6, 16), wb.addPicture(png.toByteArray(), XSSFWorkbook.PICTURE_TYPE_PNG));
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        open(file);
        tapShape(0);
        return file;
    }

    @Test
    public void pictureGetsAFrame() throws Exception {
        File file = picture();
        choose(R.id.calc_act_shape_image_style, 1);
        CTShapeProperties sp = sp(save(file).get(0));
        assertArrayEquals(new byte[3], sp.getLn().getSolidFill().getSrgbClr().getVal());
        assertEquals(2 * 12700, sp.getLn().getW());
    }

    /** Back drops a crop; the crop button again keeps it. */
    @Test
    public void cropIsCancelledThenFinished() throws Exception {
        File file = picture();
        for (int i = 0; i < 2; i++) {
            menu(R.id.calc_act_format_shape_crop);
            CropView crop = (CropView) activity.findViewById(R.id.calc_ui_cropview);
            // The touch is a quarter of the frame's width in from its left edge, which moves the
            // left crop edge there.
            touch(crop, MotionEvent.ACTION_DOWN, crop.frame.left + crop.frame.width() / 4f, crop.frame.centerY());
            if (i == 0) {
                activity.onBackPressed();
            } else {
                menu(R.id.calc_act_format_shape_crop);
            }
            // Either way the crop view must be gone from the layout before the next pass.
            assertNull(activity.findViewById(R.id.calc_ui_cropview));
        }
        XSSFPicture saved = (XSSFPicture) save(file).get(0);
        // Only the second pass's crop reaches the file. A quarter in gives a left crop of 25%
        // (25000 in thousandths of a percent, within 1000), and the anchor's first column moves
        // from 2 to 3, a quarter of the four columns.
        assertEquals(25000, org.apache.poi.ooxml.util.POIXMLUnits.parsePercent(saved.getCTPicture().getBlipFill().getSrcRect().xgetL()), 1000);
        assertEquals(3, saved.getClientAnchor().getCol1());
    }
}
