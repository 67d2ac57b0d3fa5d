package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.junit.Test;

import java.io.File;

/** Issue 12 job 1: objects put on the slide from the insert popup stay there after saving. */
public class ShowInsertTest extends ShowEditTestCase {

    @Test
    public void textBoxShapeAndTableAreInsertedAndSaved() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        int before = shapes().size();
        insert(0);
        assertTrue(selectedShape() instanceof XSLFTextBox);
        insert(1);
        pick(2); // oval
        assertEquals(ShapeType.ELLIPSE, ((XSLFAutoShape) selectedShape()).getShapeType());
        insert(2);
        pick(1); // 3 x 3
        assertEquals(3, ((XSLFTable) selectedShape()).getNumberOfRows());
        assertEquals(before + 3, shapes().size());
        assertTrue(show.getPresentation().isModified());

        try (XMLSlideShow saved = saveAndReopen(file)) {
            assertEquals(before + 3, saved.getSlides().get(0).getShapes().size());
            assertTrue(saved.getSlides().get(0).getShapes().get(before + 2) instanceof XSLFTable);
        }
    }
}
