/*
 * Drives the slide editor's arrange commands through the base test case's helpers. Shapes are
 * tapped to select them, commands run by their menu label through edit, and results are read from
 * the POI shape list, whose order is the drawing order from back to front. The first test also
 * saves and reopens the file. The last test opens a placeholder deck and then a .ppt deck, tearing
 * down the first activity in between.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.util.List;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.junit.Test;

/** Order, align, distribute, rotate, flip, group, multi-select, duplicate and delete. */
public class ShowArrangeTest extends ShowEditTestCase {

    private String text(Shape<?, ?> shape) {
        // The cast limits this helper to auto shapes.
        return ((XSLFAutoShape) shape).getText();
    }

    @Test
    public void orderRotateFlipDuplicateDeleteAndDeselect() throws Exception {
        File file = boxes("deck.pptx");
        open(file);
        tap(shapes().get(0));
        assertEquals("A", text(selectedShape()));
        edit("Bring to front");
        // Of three shapes, Bring to front moves A to the last index, 2.
        assertEquals("A", text(shapes().get(2)));
        edit("Send backward");
        // Send backward moves A one step back, from index 2 to 1.
        assertEquals("A", text(shapes().get(1)));
        edit("Rotate right 90\u00b0");
        edit("Flip horizontally");
        // Rotation is a double, so it is compared within 0.01.
        assertEquals(90, ((XSLFAutoShape) selectedShape()).getRotation(), 0.01);
        assertTrue(((XSLFAutoShape) selectedShape()).getFlipHorizontal());
        edit("Duplicate");
        // Duplicating turns 3 shapes into 4, and the copy becomes the selection.
        assertEquals(4, shapes().size());
        assertEquals("A", text(selectedShape()));
        // The copy has text A but its own shape id.
        assertNotEquals(shapes().get(1).getShapeId(), selectedShape().getShapeId());
        edit("Delete");
        // Delete removes the selected copy, leaving the original three.
        assertEquals(3, shapes().size());
        tap(shapes().get(0));
        edit("Deselect");
        assertTrue(show.getPresentation().getSelection().isEmpty());
        try (XMLSlideShow saved = saveAndReopen(file)) {
            List<XSLFShape> kept = saved.getSlides().get(0).getShapes();
            // After reopening, A is still at index 1 with its 90-degree rotation.
            assertEquals("A", ((XSLFAutoShape) kept.get(1)).getText());
            assertEquals(90, ((XSLFAutoShape) kept.get(1)).getRotation(), 0.01);
        }
    }

    @Test
    public void multiSelectionAlignsDistributesGroupsAndUngroups() throws Exception {
        open(boxes("deck.pptx"));
        tap(shapes().get(0));
        // With multi-selection on, later taps add to the selection instead of replacing it.
        show.getAction(R.id.show_action_format_multi_selection_by_context).action(new com.tf.thinkdroid.common.app.Extras());
        tap(shapes().get(1));
        tap(shapes().get(2));
        assertEquals(3, show.getPresentation().getSelection().size());
        edit("Align top");
        for (Shape<?, ?> shape : shapes()) {
            // Align top puts every top edge at 50.
            assertEquals(50, shape.getAnchor().getY(), 0.01);
        }
        ((XSLFAutoShape) shapes().get(1)).setAnchor(new java.awt.geom.Rectangle2D.Double(100, 50, 100, 60));
        edit("Distribute horizontally");
        // Distributing moves the middle shape to x 300.
        assertEquals(300, shapes().get(1).getAnchor().getX(), 0.01);
        edit("Group");
        assertEquals(1, shapes().size());
        // Grouping replaces the three shapes with one group shape.
        assertTrue(shapes().get(0) instanceof XSLFGroupShape);
        edit("Ungroup");
        assertEquals(3, shapes().size());
        // Ungrouping restores the three shapes with the distributed position kept.
        assertEquals(300, shapes().get(1).getAnchor().getX(), 0.01);
        show.getAction(R.id.show_action_format_end_multi_selection_by_context).action(new com.tf.thinkdroid.common.app.Extras());
        tap(shapes().get(0));
        // With multi-selection ended, a tap selects just one shape.
        assertEquals(1, show.getPresentation().getSelection().size());
    }

    /** A placeholder is duplicated beside itself; a table's frame is not offered turning and takes a column past its last; a .ppt shape is deleted. */
    @Test
    public void placeholdersTableFramesAndPptShapes() throws Exception {
        open(pptx("deck.pptx", "One|a"));
        tapShape(0);
        edit("Duplicate");
        assertEquals(3, shapes().size());
        // The copy sits 12 points to the right of the original.
        assertEquals(poiShape(0).getAnchor().getX() + 12, ((XSLFShape) selectedShape()).getAnchor().getX(), 0.01);
        insert(2);
        pick(1); // 3 x 3, no cell picked
        edit("Insert column left");
        // A 3-column table gains one column, making 4.
        assertEquals(4, ((org.apache.poi.xslf.usermodel.XSLFTable) selectedShape()).getNumberOfColumns());
        menu(R.id.show_action_properties_spopup);
        // The properties popup is checked through the newest AlertDialog's list.
        android.widget.ListView list = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            assertFalse(String.valueOf(list.getItemAtPosition(i)).startsWith("Rotate"));
        }
        // The first activity is torn down before the second deck is opened.
        controller.pause().stop().destroy();
        open(ppt("deck.ppt", "One|a"));
        tapShape(0);
        edit("Delete");
        // After the delete the slide has no shapes left.
        assertTrue(shapes().isEmpty());
    }
}
