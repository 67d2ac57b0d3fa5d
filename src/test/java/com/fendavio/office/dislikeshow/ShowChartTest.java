/*
 * Inserts a column chart into a one-slide deck and checks its bars are drawn. It then changes the
 * type to line, switches rows and columns, changes the style and replaces the data through a text
 * dialog. Finally it reads the saved file to confirm the type, the switched layout, the size unit
 * and the new values.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFLineChartData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A chart's type, style, data and series direction, kept when saved. */
public class ShowChartTest extends ShowEditTestCase {

    @Test
    public void chartTypeStyleDataAndSwitch() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        insert(3);
        pick(0); // column
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888);
        show.getCurrentSlideView().draw(new android.graphics.Canvas(drawn));
        // 800 × 600 pixels are read row by row with a stride of 800.
        int[] pixels = new int[800 * 600];
        drawn.getPixels(pixels, 0, 800, 0, 0, 800, 600);
        // Only an exact ARGB match counts.
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == 0xff4472c4)); // the first series' bars
        edit("Chart type");
        pick(1); // line
        edit("Switch row and column");
        XDDFChartData data = ((XSLFGraphicFrame) selectedShape()).getChart().getChartSeries().get(0);
        assertTrue(data instanceof XDDFLineChartData);
        // After the switch the line chart has three series.
        assertEquals(3, data.getSeriesCount());
        edit("Chart style");
        pick(1);
        edit("Edit data");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) shadowOf(dialog).getView();
        // The dialog text is comma-separated; the first row holds an empty cell and then the
        // series names.
        assertTrue(text.getText().toString().startsWith(",Series 1,Series 2\n"));
        text.setText(",North,South\nJan,1,2\nFeb,3,4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the OK button runs before the file is saved.
        idle();
        try (XMLSlideShow saved = saveAndReopen(file)) {
            // The chart is the third shape on the saved slide.
            XDDFChartData kept = ((XSLFGraphicFrame) saved.getSlides().get(0).getShapes().get(2)).getChart().getChartSeries().get(0);
            assertTrue(kept instanceof XDDFLineChartData);
            assertTrue(saved.getSlides().get(0).getShapes().get(2).getAnchor().getWidth() > 100); // points, not EMU
            assertEquals(2, kept.getSeriesCount());
            // The switch still holds for the new data, so the rows Jan and Feb become the series.
            // Series 1 is Feb, with categories North and South and values 3 and 4: category 1 is
            // South and value 0 is 3.
            assertEquals("South", kept.getSeries(1).getCategoryData().getPointAt(1));
            assertEquals(3.0, kept.getSeries(1).getValuesData().getPointAt(0).doubleValue(), 0.01);
        }
    }
}
