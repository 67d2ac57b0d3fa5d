/*
 * Shows or hides major or minor gridlines on one axis of the selected chart. It counts the
 * matching gridline elements in the plot area before and after getOrAdd. If the count is unchanged
 * the element already existed and is removed; otherwise the call just added it and it stays.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import org.apache.poi.xddf.usermodel.XDDFShapeProperties;
import org.apache.poi.xddf.usermodel.chart.XDDFChartAxis;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Chart gridlines.
 */
public class ChartGridlinesAction extends DrawingAction {
    public ChartGridlinesAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows or hides the menu item's gridlines: major or minor, of the horizontal (category) or vertical (value) axis. */
    @Override
    public void action(Extras extras) {
        int id = getActionID();
        // Axes list index 0 for either horizontal gridline id, 1 for the vertical ones.
        XDDFChartAxis axis = SheetDrawings.chart(getShape()).getAxes().get(id == R.id.act_axes_option_menu_show_horizontal_major_gridlines
                || id == R.id.act_axes_option_menu_show_horizontal_minor_gridlines ? 0 : 1);
        boolean major = id == R.id.act_axes_option_menu_show_horizontal_major_gridlines || id == R.id.act_axes_option_menu_show_vertical_major_gridlines;
        XmlObject area = SheetDrawings.chart(getShape()).getCTChart().getPlotArea();
        // The path matches gridlines under every child of the plot area, so the count covers all
        // axes, not just this one.
        String path = SheetDrawings.CHART_NS + (major ? " ./*/c:majorGridlines" : " ./*/c:minorGridlines");
        int shown = area.selectPath(path).length;
        XDDFShapeProperties lines = major ? axis.getOrAddMajorGridProperties() : axis.getOrAddMinorGridProperties();
        // For example, with major lines on another axis and none on this one, shown is 1 and
        // getOrAdd makes it 2, so the new lines stay.
        if (area.selectPath(path).length == shown) { // they were shown already
            try (XmlCursor cursor = lines.getXmlObject().newCursor()) {
                // The properties object sits inside the gridlines element, so moving to its parent
                // removes the whole gridlines element.
                cursor.toParent();
                cursor.removeXml();
            }
        }
        changed();
    }
}
