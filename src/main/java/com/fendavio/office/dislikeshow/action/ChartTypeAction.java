/*
 * Holds the chart helpers that the other chart actions share: finding the selected chart frame,
 * reading its data table, telling which type it is drawn as, and redrawing it from a table. doIt
 * asks for a type from a list and redraws the selected chart's table as that type. plot rebuilds
 * the plot area from scratch, so every chart edit hands it a complete table rather than patching
 * single series.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.spreadsheet.doc.ChartDataTable;

import org.apache.poi.xddf.usermodel.XDDFShapeProperties;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the selected chart's data as the chart type picked from the list.
 */
public class ChartTypeAction extends ShapeAction {
    /** The chart types, as show_chart_type_entries names them. */
    static final ChartTypes[] TYPES = {ChartTypes.BAR, ChartTypes.LINE, ChartTypes.PIE, ChartTypes.AREA};

    public ChartTypeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.chart_type, getActivity().getResources().getStringArray(R.array.show_chart_type_entries), which -> {
            ChartDataTable table = table(this);
            if (table != null) {
                plot(frame(this).getChart(), TYPES[which], table);
                changed();
            }
        });
    }

    /** The selected chart's frame, null when the selection is no chart. */
    static XSLFGraphicFrame frame(ShapeAction action) {
        // The selection counts as a chart only when it is exactly one shape of the hosted-control
        // kind. Any other selection gives null.
        return action.holder().getSelection().size() == 1 && action.holder().getSelection().get(0) instanceof CVHostControlShape
            ? (XSLFGraphicFrame) action.selected().get(0) : null;
    }

    /** The selected chart's data: a row per series, a column per category; null without a chart. */
    static ChartDataTable table(ShapeAction action) {
        // The table is read from the chart model hosted by the selected shape, not from the
        // frame's chart XML.
        return frame(action) == null ? null : (ChartDataTable) ((com.tf.cvcalc.doc.CVChartModel) ((CVHostControlShape) action.holder().getSelection().get(0)).getHostedContent()).data;
    }

    /** The type the chart is drawn as (its first plot's), a bar chart when it has none. */
    static ChartTypes typeOf(XSLFChart chart) {
        // Plot data classes are matched by their simple name. For example, XDDFLineChartData gives
        // LINE. Plot kinds outside TYPES are passed over, and the next plot is tried.
        for (XDDFChartData data : chart.getChartSeries()) {
            for (ChartTypes type : TYPES) {
                if (data.getClass().getSimpleName().equalsIgnoreCase("XDDF" + type.name() + "ChartData")) {
                    return type;
                }
            }
        }
        return ChartTypes.BAR;
    }

    /** Draws the table in the chart as type, in place of what it showed; the series keep their colours, in turn. */
    static void plot(XSLFChart chart, ChartTypes type, ChartDataTable table) {
        // Colours are copied as XML before the plot area is cleared, because clearing it drops the
        // original series. Series without shape properties add no entry.
        List<XDDFShapeProperties> colours = new ArrayList<>();
        for (XDDFChartData old : chart.getChartSeries()) {
            for (int s = 0; s < old.getSeriesCount(); s++) {
                if (old.getSeries(s).getShapeProperties() != null) {
                    colours.add(new XDDFShapeProperties((CTShapeProperties) old.getSeries(s).getShapeProperties().getXmlObject().copy()));
                }
            }
        }
        Node area = chart.getCTChart().getPlotArea().getDomNode();
        // previous is read before a node is removed, since a removed node has no siblings. The
        // layout element is kept, so the plot area's placement stays.
        for (Node n = area.getLastChild(), previous; n != null; n = previous) {
            previous = n.getPreviousSibling();
            if (!"layout".equals(n.getLocalName())) {
                area.removeChild(n);
            }
        }
        // A pie plot takes no axes. The other types get a new bottom category axis and a new left
        // value axis, because the old axes were removed with the rest of the plot area.
        XDDFChartData data = type == ChartTypes.PIE ? chart.createData(type, null, null)
            : chart.createData(type, chart.createCategoryAxis(AxisPosition.BOTTOM), chart.createValueAxis(AxisPosition.LEFT));
        XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromArray(table.columnLabels);
        for (int s = 0; s < table.rowLabels.length; s++) {
            Double[] values = new Double[table.columnLabels.length];
            for (int c = 0; c < values.length; c++) {
                values[c] = table.values[s][c];
            }
            XDDFChartData.Series series = data.addSeries(categories, XDDFDataSourcesFactory.fromArray(values));
            series.setTitle(table.rowLabels[s], null);
            if (!colours.isEmpty()) {
                // Saved colours are reused in turn and wrap around. With two saved colours, series
                // 0, 1 and 2 get colours 0, 1 and 0.
                series.setShapeProperties(colours.get(s % colours.size()));
            }
        }
        // Bar plots are drawn as vertical columns.
        if (data instanceof org.apache.poi.xddf.usermodel.chart.XDDFBarChartData) {
            ((org.apache.poi.xddf.usermodel.chart.XDDFBarChartData) data).setBarDirection(org.apache.poi.xddf.usermodel.chart.BarDirection.COL);
        }
        chart.plot(data);
    }
}
