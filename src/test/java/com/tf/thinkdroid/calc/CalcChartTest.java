/*
 * Inserts a chart of Costs A1:B5 and changes it, either through executeAction with a "selected"
 * extra or through menu items. It then saves with Ctrl+S, takes the activity down and reads back
 * the first chart of the first sheet with POI to check its XML. Because saved destroys the
 * activity, it must be the last step of each test.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;

import java.io.File;

import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;
import org.robolectric.shadows.ShadowAlertDialog;

/** Chart style, editing a chart's data (apply or cancel), gridlines off, series names kept on a type change. */
public class CalcChartTest extends CalcTestCase {
    private File file;

    /** A chart of Costs!A1:B5 inserted and selected. */
    private void chart() throws Exception {
        file = book("costs.xlsx");
        open(file);
        tap(0, 0);
        drag(0, 0, 4, 1);
        action(R.id.act_insert_chart, null);
    }

    /**
     * The chosen value travels in Extras under "selected", as a picker's choice would; null means
     * no choice.
     */
    private void action(int id, Object selected) {
        Extras extras = new Extras();
        extras.put("selected", selected);
        activity.executeAction(id, extras);
        idle();
    }

    private XSSFChart saved() throws Exception {
        key(KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);
        // The activity is paused, stopped and destroyed after saving, so nothing may run on it
        // afterwards.
        controller.pause().stop().destroy();
        return ((XSSFWorkbook) read(file)).getSheetAt(0).getDrawingPatriarch().getCharts().get(0);
    }

    /** Edit data, the rows 1-4 selected on the sheet, then the popup's button. */
    private XSSFChart editData(int button) throws Exception {
        chart();
        shadowOf(activity).clickMenuItem(R.id.act_chart_edit_data);
        // While the popup is open, a drag over rows 0 to 3 of columns A and B sets the new range.
        // Header row 1 plus three data rows gives $B$2:$B$4, against $B$5 for the original A1:B5.
        drag(0, 0, 3, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
        return saved();
    }

    @Test
    public void styleColoursTheSeries() throws Exception {
        chart();
        action(R.id.act_chart_style, 2);
        // Style 2 puts a solid sRGB fill on the first series of the first bar chart, read here as
        // a hex string.
        assertEquals("ED7D31", saved().getCTChart().getPlotArea().getBarChartArray(0).getSerArray(0).getSpPr().getSolidFill().getSrgbClr().xgetVal().getStringValue());
    }

    @Test
    public void editedDataIsApplied() throws Exception {
        XSSFChart chart = editData(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Costs!$B$2:$B$4", chart.getChartSeries().get(0).getSeries(0).getValuesData().getDataRangeReference());
    }

    @Test
    public void cancelledDataEditLeavesTheChart() throws Exception {
        XSSFChart chart = editData(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Costs!$B$2:$B$5", chart.getChartSeries().get(0).getSeries(0).getValuesData().getDataRangeReference());
    }

    @Test
    public void gridlinesTurnOff() throws Exception {
        chart();
        // The item toggles: one click adds major gridlines, as the other chart test shows, and the
        // second click removes them again.
        shadowOf(activity).clickMenuItem(R.id.act_axes_option_menu_show_vertical_major_gridlines);
        shadowOf(activity).clickMenuItem(R.id.act_axes_option_menu_show_vertical_major_gridlines);
        assertFalse(saved().getCTChart().getPlotArea().getValAxArray(0).isSetMajorGridlines());
    }

    @Test
    public void typeChangeKeepsSeriesNames() throws Exception {
        chart();
        // Type 2 turns the bar chart into a line chart. Its first series keeps its title reference
        // to B1 along with the cached text Amount.
        action(R.id.act_chart_type, 2);
        CTPlotArea area = saved().getCTChart().getPlotArea();
        assertEquals("Costs!$B$1", area.getLineChartArray(0).getSerArray(0).getTx().getStrRef().getF());
        assertEquals("Amount", area.getLineChartArray(0).getSerArray(0).getTx().getStrRef().getStrCache().getPtArray(0).getV());
    }
}
