// Stands in for the spreadsheet engine's host shape (com.tf.cvcalc.doc.CVHostControlShape): a drawing object of a
// sheet read through Apache POI, holding a chart when it is one, or a .pptx graphic frame holding a chart, read
// through POI's XDDF chart model.
package com.tf.cvcalc.doc;

import com.tf.drawing.BasicShape;
import com.tf.drawing.ShapeBounds;
import com.tf.spreadsheet.doc.ShapeTextbox;
import com.tf.spreadsheet.doc.ChartDataTable;

import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSerTx;

import java.util.ArrayList;
import java.util.List;

/** A shape hosting a chart; a sheet's shape has no POI slide shape and keeps its own id, type and place. */
public class CVHostControlShape extends BasicShape {
    private CVChartModel content;
    private long id;
    private int type;
    private ShapeBounds bounds;
    private HostedObject hostedObject;
    private boolean selected;
    private ShapeTextbox textbox;
    /** A sheet's shape: the POI drawing object it reads and writes; ink for a pen stroke. */
    public org.apache.poi.ss.usermodel.Shape poiShape;
    public boolean ink;

    public CVHostControlShape(XSLFGraphicFrame frame, Object clientData) {
        super(frame, clientData);
    }

    public CVHostControlShape(long id, int type, ShapeAnchor anchor, HostedObject hostedObject) {
        super(null, null);
        this.id = id;
        this.type = type;
        this.bounds = anchor;
        this.hostedObject = hostedObject;
    }

    public HostedObject getHostedObject() {
        return hostedObject;
    }

    public long getShapeID() {
        return shape == null ? id : super.getShapeID();
    }

    public int getShapeType() {
        return shape == null ? type : super.getShapeType();
    }

    public ShapeBounds getBounds() {
        return shape == null ? bounds : super.getBounds();
    }

    public void setBounds(ShapeBounds bounds) {
        this.bounds = bounds;
    }

    /** A sheet's shape gives the text box it shows. */
    public Object getClientData() {
        return shape == null ? textbox : super.getClientData();
    }

    public boolean isInkType() {
        return ink;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRotation(double degrees) {
        if (poiShape != null) {
            SheetDrawings.rotate(this, (int) Math.round(degrees - SheetDrawings.getRotation(this)));
        }
    }

    public void setClientTextbox(ShapeTextbox textbox) {
        this.textbox = textbox;
        if (poiShape != null) {
            SheetDrawings.setText(this, textbox == null ? "" : textbox.text);
        }
    }

    /** The chart, its data table read from the chart's series (rows) and categories (columns). */
    public HostedContent getHostedContent() {
        if (this.content == null) {
            CVChartModel chart = new CVChartModel();
            chart.type = -1;
            List<XDDFChartData.Series> series = new ArrayList<>();
            for (XDDFChartData data : ((XSLFGraphicFrame) this.shape).getChart().getChartSeries()) {
                for (int i = 0; i < data.getSeriesCount(); i++) {
                    series.add(data.getSeries(i));
                }
            }
            ChartDataTable table = new ChartDataTable();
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
                    table.rowLabels[s] = name(series.get(s), s);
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

    /** The series' name as the chart gives it, typed or cached from its cell; "Series n" without one. */
    private static String name(XDDFChartData.Series series, int index) {
        try {
            java.lang.reflect.Method text = XDDFChartData.Series.class.getDeclaredMethod("getSeriesText");
            text.setAccessible(true);
            CTSerTx tx = (CTSerTx) text.invoke(series);
            return tx == null ? "Series " + (index + 1) : tx.isSetV() ? tx.getV() : tx.getStrRef().getStrCache().getPtArray(0).getV();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
