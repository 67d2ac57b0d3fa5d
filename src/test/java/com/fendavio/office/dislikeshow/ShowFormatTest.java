/*
 * Applies format actions from the Edit list to a selected box and to a freshly inserted picture.
 * The POI objects are checked right away, and the box again after saving. Each edit acts on the
 * current selection, so the tap or insert must come first. Picks are list positions, with the
 * inline notes naming the choice.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import java.awt.Color;
import java.io.File;

import org.apache.poi.sl.usermodel.LineDecoration.DecorationShape;
import org.apache.poi.sl.usermodel.StrokeStyle.LineDash;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.junit.Test;

/** A shape's style, fill, line and a picture's style, crop and size, kept when saved. */
public class ShowFormatTest extends ShowEditTestCase {

    @Test
    public void shapeStyleFillAndLine() throws Exception {
        File file = boxes("deck.pptx");
        open(file);
        // Selects box A by tapping its centre.
        tap(shapes().get(0));
        edit("Style");
        pick(1); // orange
        assertEquals(new Color(0xed7d31), ((XSLFAutoShape) selectedShape()).getFillColor());
        edit("Fill colour");
        pick(3); // red
        edit("Line colour");
        pick(7); // blue
        // Thicker line opens no list, and the 2.25 width asserted below is its result.
        edit("Thicker line");
        edit("Dash");
        pick(3);
        edit("Line ends");
        pick(2); // arrow end
        XSLFAutoShape shape = (XSLFAutoShape) selectedShape();
        assertEquals(Color.RED, shape.getFillColor());
        assertEquals(new Color(0x0070c0), shape.getLineColor());
        assertEquals(2.25, shape.getLineWidth(), 0.01);
        // Dash and line end are checked only after reopening, the fill both before and after.
        try (XMLSlideShow saved = saveAndReopen(file)) {
            XSLFAutoShape kept = (XSLFAutoShape) saved.getSlides().get(0).getShapes().get(0);
            assertEquals(Color.RED, kept.getFillColor());
            assertEquals(LineDash.DASH, kept.getLineDash());
            assertEquals(DecorationShape.ARROW, kept.getLineTailDecoration());
        }
    }

    @Test
    public void pictureStyleCropAndResize() throws Exception {
        open(pptx("deck.pptx", "One|a"));
        insert(4);
        // Picture insert starts an activity, and the answer returns the file URI of an 80 by 40
        // PNG.
        answer(new Intent().setData(Uri.fromFile(png("photo.png", 80, 40))));
        XSLFPictureShape picture = (XSLFPictureShape) selectedShape();
        // The width before any change, to compare with the width after the 200% resize.
        double width = picture.getAnchor().getWidth();
        edit("Picture style");
        pick(1); // thin black frame
        assertEquals(Color.BLACK, picture.getLineColor());
        edit("Crop");
        pick(0); // 1:1
        // Clipping is in thousandths of a percent: 25000 is 25%. Cropping 80 by 40 to 1:1 removes
        // 20 pixels from each side, leaving 40 by 40.
        assertEquals(25000, picture.getClipping().left);
        assertEquals(picture.getAnchor().getHeight(), picture.getAnchor().getWidth(), 0.01);
        edit("Resize");
        pick(4); // 200%
        // The crop made the anchor square. If it kept the height, for example 160 by 80 becoming
        // 80 by 80, doubling restores the original width.
        assertEquals(width, picture.getAnchor().getWidth(), 0.01);
    }
}
