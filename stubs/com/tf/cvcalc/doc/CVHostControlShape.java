// Stands in for the spreadsheet chart engine's chart shape (com.tf.cvcalc.doc.CVHostControlShape): a .pptx
// graphic frame holding a chart, read through POI's XDDF chart model.
package com.tf.cvcalc.doc;

import com.tf.drawing.BasicShape;
import com.tf.spreadsheet.doc.an;

import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;

import java.util.ArrayList;
import java.util.List;

/** A shape hosting a chart. */
public class CVHostControlShape extends BasicShape {
    private ab content;

    public CVHostControlShape(XSLFGraphicFrame frame, Object clientData) {
        super(frame, clientData);
    }

    /** The chart, its data table read from the chart's series (rows) and categories (columns). */
    public HostedContent getHostedContent() {
        if (this.content == null) {
            ab chart = new ab();
            chart.type = -1;
            List<XDDFChartData.Series> series = new ArrayList<>();
            for (XDDFChartData data : ((XSLFGraphicFrame) this.shape).getChart().getChartSeries()) {
                for (int i = 0; i < data.getSeriesCount(); i++) {
                    series.add(data.getSeries(i));
                }
            }
            an table = new an();
            if (!series.isEmpty()) {
                XDDFDataSource<?> categories = series.get(0).getCategoryData();
                int points = categories == null ? 0 : categories.getPointCount();
                table.columnLabels = new String[points];
                for (int p = 0; p < points; p++) {
                    table.columnLabels[p] = String.valueOf(categories.getPointAt(p));
                }
                table.rowLabels = new String[series.size()];
                table.values = new double[series.size()][points];
                for (int s = 0; s < series.size(); s++) {
                    table.rowLabels[s] = "Series " + (s + 1);
                    XDDFDataSource<? extends Number> values = series.get(s).getValuesData();
                    for (int p = 0; p < points && p < values.getPointCount(); p++) {
                        Number v = values.getPointAt(p);
                        table.values[s][p] = v == null ? 0 : v.doubleValue();
                    }
                }
                XDDFDataSource<? extends Number> first = series.get(0).getValuesData();
                chart.sourceRange = first.isReference() ? first.getDataRangeReference() : null;
            }
            chart.data = table;
            this.content = chart;
        }
        return this.content;
    }
}
