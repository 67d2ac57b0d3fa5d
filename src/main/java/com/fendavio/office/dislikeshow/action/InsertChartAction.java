/*
 * Lets the user pick a chart type, then builds a chart filled with sample data on a .pptx slide,
 * places it, and selects its frame.
 */
package com.fendavio.office.dislikeshow.action;

import android.widget.Toast;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.spreadsheet.doc.ChartDataTable;

import org.apache.poi.util.Units;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Puts a chart of the type picked from the list, with sample data to edit, on a .pptx slide.
 */
public class InsertChartAction extends ShapeAction {

    public InsertChartAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // A .ppt slide only gets a short toast, and the type list is never shown.
        if (!((Object) slide().getSheet() instanceof XSLFSlide)) {
            Toast.makeText(getActivity(), R.string.show_msg_chart_pptx_only, Toast.LENGTH_SHORT).show();
            return;
        }
        choose(R.string.chart_type, getActivity().getResources().getStringArray(R.array.show_chart_type_entries), which -> {
            XSLFSlide sheet = (XSLFSlide) (Object) slide().getSheet();
            // The chart part is created by the slide show for this slide before any data or frame
            // exists.
            XSLFChart chart = sheet.getSlideShow().createChart(sheet);
            ChartDataTable table = new ChartDataTable();
            table.rowLabels = new String[] {"Series 1", "Series 2"};
            table.columnLabels = new String[] {"Q1", "Q2", "Q3"};
            // Rows are series and columns are categories, so values[0][1] = 2.5 is Series 1 at Q2.
            table.values = new double[][] {{4, 2.5, 3.5}, {2.4, 4.4, 1.8}};
            // The picked position indexes ChartTypeAction.TYPES, so show_chart_type_entries must
            // follow that array's order.
            ChartTypeAction.plot(chart, ChartTypeAction.TYPES[which], table);
            Rectangle2D place = placeFor(slide());
            // Units.toEMU turns points into EMU at 12700 per point, so a point width of 100
            // becomes 1,270,000.
            sheet.addChart(chart, new java.awt.Rectangle(Units.toEMU(place.getX()), Units.toEMU(place.getY()), // EMU
                Units.toEMU(place.getWidth()), Units.toEMU(place.getHeight())));
            slide().reload(); // the new frame is listed once the slide is read again
            // The new frame is taken to be the last shape in the list, which makes it the one
            // selected.
            List<XSLFShape> shapes = sheet.getShapes();
            inserted(shapes.get(shapes.size() - 1));
        });
    }
}
