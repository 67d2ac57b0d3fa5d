// Stands in for the spreadsheet engine's drawing layer (pictures, shapes, text boxes, pen strokes and charts of a
// sheet): each object is written into the sheet's Apache POI drawing (XSSFDrawing / HSSFPatriarch), so it is saved
// with the workbook and read back from it.
package com.tf.cvcalc.doc;

import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPolygon;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFTextbox;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.Units;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFGraphicFrame;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFShapeGroup;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAdjPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveSize2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTransform2D;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

import java.util.List;

public final class SheetDrawings {
    /** Shape types of the drawing format: picture frame, text box, chart (host control), free form. */
    public static final int PICTURE = 75, TEXT_BOX = 202, CHART = 201, FREEFORM = 0;

    private SheetDrawings() {
    }

    /** The host shape of a POI drawing object read from or written to sheet. */
    static CVHostControlShape host(CVSheet sheet, Shape shape, ShapeAnchor anchor) {
        int type = shape instanceof Picture ? PICTURE : shape instanceof XSSFGraphicFrame ? CHART
                : shape instanceof HSSFTextbox || shape instanceof XSSFSimpleShape && ((XSSFSimpleShape) shape).getCTShape().getNvSpPr().getCNvSpPr().getTxBox() ? TEXT_BOX : 1;
        CVHostControlShape host = new CVHostControlShape(sheet.getDrawingContainer().getCount() + 1, type, anchor, type == CHART ? new ChartObject() : null);
        host.poiShape = shape;
        host.ink = shape instanceof org.apache.poi.hssf.usermodel.HSSFPolygon
                || shape instanceof XSSFSimpleShape && ((XSSFSimpleShape) shape).getCTShape().getSpPr().isSetCustGeom();
        return host;
    }

    private static ClientAnchor clientAnchor(CVSheet sheet, ShapeAnchor anchor) {
        sheet.getDrawingContainer(); // the file's objects are listed before a new one is written, so it is not listed twice
        AnchorBounds b = anchor._bounds;
        ClientAnchor a = sheet.poiSheet.getWorkbook().getCreationHelper().createClientAnchor();
        boolean xls = a instanceof HSSFClientAnchor;
        a.setRow1(b._firstRow);
        a.setCol1(b._firstCol);
        a.setRow2(b._lastRow);
        a.setCol2(b._lastCol);
        a.setDx1(xls ? b._left * 4 : b._left * sheet.getColumnWidth(b._firstCol) / 256 * Units.EMU_PER_PIXEL);
        a.setDx2(xls ? b._right * 4 : b._right * sheet.getColumnWidth(b._lastCol) / 256 * Units.EMU_PER_PIXEL);
        a.setDy1(xls ? b._top : b._top * sheet.getRowHeight(b._firstRow) / 256 * Units.EMU_PER_PIXEL);
        a.setDy2(xls ? b._bottom : b._bottom * sheet.getRowHeight(b._lastRow) / 256 * Units.EMU_PER_PIXEL);
        return a;
    }

    public static CVHostControlShape insertPicture(CVSheet sheet, byte[] data, ShapeAnchor anchor) {
        Workbook wb = sheet.poiSheet.getWorkbook();
        int index = wb.addPicture(data, data.length > 0 && data[0] == (byte) 0x89 ? Workbook.PICTURE_TYPE_PNG : Workbook.PICTURE_TYPE_JPEG);
        return host(sheet, sheet.poiSheet.createDrawingPatriarch().createPicture(clientAnchor(sheet, anchor), index), anchor);
    }

    /** A shape of the given MS Office type (1 rectangle, 3 oval, ...), or a text box for TEXT_BOX. */
    public static CVHostControlShape insertShape(CVSheet sheet, int type, ShapeAnchor anchor) {
        Drawing<?> drawing = sheet.poiSheet.createDrawingPatriarch();
        ClientAnchor a = clientAnchor(sheet, anchor);
        Shape shape;
        if (drawing instanceof XSSFDrawing) {
            XSSFSimpleShape s = type == TEXT_BOX ? ((XSSFDrawing) drawing).createTextbox((XSSFClientAnchor) a)
                    : ((XSSFDrawing) drawing).createSimpleShape((XSSFClientAnchor) a);
            if (type != TEXT_BOX) {
                s.setShapeType(ShapeType.forId(type, false).ooxmlId);
            } else {
                s.getCTShape().getNvSpPr().getCNvSpPr().setTxBox(true);
            }
            shape = s;
        } else if (type == TEXT_BOX) {
            shape = ((HSSFPatriarch) drawing).createTextbox((HSSFClientAnchor) a);
        } else {
            HSSFSimpleShape s = ((HSSFPatriarch) drawing).createSimpleShape((HSSFClientAnchor) a);
            s.setShapeType(type == 3 ? HSSFSimpleShape.OBJECT_TYPE_OVAL : HSSFSimpleShape.OBJECT_TYPE_RECTANGLE);
            shape = s;
        }
        return host(sheet, shape, anchor);
    }

    /** A pen stroke: points x0, y0, x1, y1, ... in pixels from the anchor's top left corner, w by h pixels. */
    public static CVHostControlShape insertStroke(CVSheet sheet, int[] points, int w, int h, ShapeAnchor anchor) {
        Drawing<?> drawing = sheet.poiSheet.createDrawingPatriarch();
        ClientAnchor a = clientAnchor(sheet, anchor);
        Shape shape;
        if (drawing instanceof XSSFDrawing) {
            XSSFSimpleShape s = ((XSSFDrawing) drawing).createSimpleShape((XSSFClientAnchor) a);
            CTShapeProperties sp = s.getCTShape().getSpPr();
            sp.unsetPrstGeom();
            org.openxmlformats.schemas.drawingml.x2006.main.CTCustomGeometry2D geom = sp.addNewCustGeom();
            geom.addNewRect().setL("l");
            geom.getRect().setT("t");
            geom.getRect().setR("r");
            geom.getRect().setB("b");
            CTPath2D path = geom.addNewPathLst().addNewPath();
            path.setW(w * (long) Units.EMU_PER_PIXEL);
            path.setH(h * (long) Units.EMU_PER_PIXEL);
            for (int i = 0; i + 1 < points.length; i += 2) {
                org.openxmlformats.schemas.drawingml.x2006.main.CTAdjPoint2D pt = i == 0 ? path.addNewMoveTo().addNewPt() : path.addNewLnTo().addNewPt();
                pt.setX((long) points[i] * Units.EMU_PER_PIXEL);
                pt.setY((long) points[i + 1] * Units.EMU_PER_PIXEL);
            }
            s.setNoFill(true);
            s.setLineStyleColor(0, 0, 0);
            shape = s;
        } else {
            org.apache.poi.hssf.usermodel.HSSFPolygon p = ((HSSFPatriarch) drawing).createPolygon((HSSFClientAnchor) a);
            int[] xs = new int[points.length / 2], ys = new int[points.length / 2];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = points[2 * i];
                ys[i] = points[2 * i + 1];
            }
            p.setPolygonDrawArea(w, h);
            p.setPoints(xs, ys);
            p.setNoFill(true);
            shape = p;
        }
        return host(sheet, shape, anchor);
    }

    /** A bar chart of range: its first column the categories, each further column a series titled by its first row. */
    public static CVHostControlShape insertChart(CVSheet sheet, CellRange range, ShapeAnchor anchor) {
        XSSFSheet poi = (XSSFSheet) sheet.poiSheet;
        XSSFChart chart = poi.createDrawingPatriarch().createChart((XSSFClientAnchor) clientAnchor(sheet, anchor));
        XDDFChartData data = chart.createData(ChartTypes.BAR, chart.createCategoryAxis(AxisPosition.BOTTOM), chart.createValueAxis(AxisPosition.LEFT));
        ((org.apache.poi.xddf.usermodel.chart.XDDFBarChartData) data).setBarDirection(org.apache.poi.xddf.usermodel.chart.BarDirection.COL);
        plot(sheet, chart, data, range);
        XSSFGraphicFrame frame = null;
        for (XSSFShape s : poi.getDrawingPatriarch().getShapes()) {
            frame = s instanceof XSSFGraphicFrame ? (XSSFGraphicFrame) s : frame;
        }
        return host(sheet, frame, anchor);
    }

    /** The chart's series read again from range, as a new chart reads it. */
    public static void setChartData(CVSheet sheet, IShape shape, CellRange range) {
        XSSFChart chart = chart(shape);
        XDDFChartData data = chart.getChartSeries().get(0);
        while (data.getSeriesCount() > 0) {
            data.removeSeries(0);
        }
        plot(sheet, chart, data, range);
    }

    private static void plot(CVSheet sheet, XSSFChart chart, XDDFChartData data, CellRange range) {
        XSSFSheet poi = (XSSFSheet) sheet.poiSheet;
        int first = range.firstRow + (range.lastRow > range.firstRow && poi.getRow(range.firstRow) != null && poi.getRow(range.firstRow).getCell(range.lastCol) != null
                && poi.getRow(range.firstRow).getCell(range.lastCol).getCellType() == org.apache.poi.ss.usermodel.CellType.STRING ? 1 : 0);
        XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromStringCellRange(poi, new CellRangeAddress(first, range.lastRow, range.firstCol, range.firstCol));
        for (int col = Math.min(range.firstCol + 1, range.lastCol); col <= range.lastCol; col++) {
            XDDFChartData.Series series = data.addSeries(categories, XDDFDataSourcesFactory.fromNumericCellRange(poi, new CellRangeAddress(first, range.lastRow, col, col)));
            if (first > range.firstRow) {
                series.setTitle(sheet.getCellText(range.firstRow, col), new org.apache.poi.ss.util.CellReference(poi.getSheetName(), range.firstRow, col, true, true));
            }
        }
        chart.plot(data);
    }

    /** The chart of a chart shape. */
    public static XSSFChart chart(IShape shape) {
        XSSFGraphicFrame frame = (XSSFGraphicFrame) ((CVHostControlShape) shape).poiShape;
        try (XmlCursor c = frame.getCTGraphicalObjectFrame().getGraphic().getGraphicData().newCursor()) {
            c.toFirstChild();
            return (XSSFChart) frame.getDrawing().getRelationById(c.getAttributeText(new javax.xml.namespace.QName(
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id")));
        }
    }

    /** Shows the legend at position, or none for null. */
    public static void setLegend(IShape shape, LegendPosition position) {
        if (position == null) {
            chart(shape).deleteLegend();
        } else {
            chart(shape).getOrAddLegend().setPosition(position);
        }
    }

    public static String getText(IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        return s instanceof XSSFSimpleShape ? ((XSSFSimpleShape) s).getText()
                : s instanceof HSSFTextbox && ((HSSFTextbox) s).getString() != null ? ((HSSFTextbox) s).getString().getString() : "";
    }

    public static void setText(IShape shape, String text) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFSimpleShape) {
            ((XSSFSimpleShape) s).setText(text);
        } else {
            ((HSSFSimpleShape) s).setString(new HSSFRichTextString(text));
        }
    }

    public static void setFillColor(IShape shape, int rgb) {
        ((CVHostControlShape) shape).poiShape.setFillColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public static void setLineColor(IShape shape, int rgb) {
        ((CVHostControlShape) shape).poiShape.setLineStyleColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    /** The line width in points (a group's: 0.75). */
    public static double getLineWidth(IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        return s instanceof XSSFShape ? (s instanceof XSSFSimpleShape || s instanceof XSSFPicture) && spPr(s).isSetLn() && spPr(s).getLn().isSetW() ? spPr(s).getLn().getW() / (double) Units.EMU_PER_POINT : 0.75
                : ((HSSFShape) s).getLineWidth() / (double) Units.EMU_PER_POINT;
    }

    private static final String A = "declare namespace a='http://schemas.openxmlformats.org/drawingml/2006/main' ";

    /** The fill (fill true) or line colour as ARGB, 0 for none; unset, a default line, and fill if the style has one. */
    public static int getColor(IShape shape, boolean fill) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof HSSFSimpleShape) {
            HSSFShape h = (HSSFShape) s;
            int c = fill ? h.getFillColor() : h.getLineStyleColor();
            return (fill ? h.isNoFill() : h.getLineStyle() == HSSFShape.LINESTYLE_NONE) ? 0
                    : c >>> 24 != 0 ? (fill ? -1 : 0xff000000) : 0xff000000 | Integer.reverseBytes(c) >>> 8; // c is 0xBBGGRR
        }
        XmlObject props = !(s instanceof XSSFSimpleShape) ? null : fill ? spPr(s) : spPr(s).getLn();
        XmlObject[] rgb = props == null ? new XmlObject[0] : props.selectPath(A + "a:solidFill/a:srgbClr/@val");
        return rgb.length > 0 ? 0xff000000 | Integer.parseInt(text(rgb[0]), 16) : props != null && props.selectPath(A + "a:noFill").length > 0 ? 0
                : !fill ? 0xff2f528f : s instanceof XSSFSimpleShape && ((XSSFSimpleShape) s).getCTShape().isSetStyle() ? 0xff4472c4 : 0;
    }

    /** A pen stroke's points x0, y0, x1, y1, ... as fractions of its box; another shape's box. */
    public static float[] getStroke(IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (!((CVHostControlShape) shape).ink) {
            return new float[]{0, 0, 1, 0, 1, 1, 0, 1, 0, 0, 1, 0};
        }
        HSSFPolygon p = s instanceof HSSFPolygon ? (HSSFPolygon) s : null;
        CTPath2D path = p == null ? spPr(s).getCustGeom().getPathLst().getPathArray(0) : null;
        XmlObject[] pts = p == null ? path.selectPath(A + "*/a:pt") : new XmlObject[p.getXPoints().length];
        float[] points = new float[pts.length * 2];
        for (int i = 0; i < pts.length; i++) {
            points[2 * i] = p != null ? p.getXPoints()[i] / (float) p.getDrawAreaWidth() : Float.parseFloat(((CTAdjPoint2D) pts[i]).getX().toString()) / path.getW();
            points[2 * i + 1] = p != null ? p.getYPoints()[i] / (float) p.getDrawAreaHeight() : Float.parseFloat(((CTAdjPoint2D) pts[i]).getY().toString()) / path.getH();
        }
        return points;
    }

    public static void setLineWidth(IShape shape, double points) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape) {
            ((XSSFShape) s).setLineWidth(points);
        } else {
            ((HSSFShape) s).setLineWidth((int) (points * Units.EMU_PER_POINT));
        }
    }

    /** Line dash style 0 solid .. 7 long dash dot dot (the order of the menu). */
    public static void setLineStyle(IShape shape, int style) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        int[] xls = {HSSFShape.LINESTYLE_SOLID, HSSFShape.LINESTYLE_DOTSYS, HSSFShape.LINESTYLE_DASHSYS, HSSFShape.LINESTYLE_DASHGEL,
                HSSFShape.LINESTYLE_DASHDOTGEL, HSSFShape.LINESTYLE_LONGDASHGEL, HSSFShape.LINESTYLE_LONGDASHDOTGEL, HSSFShape.LINESTYLE_LONGDASHDOTDOTGEL};
        if (s instanceof XSSFShape) {
            ((XSSFShape) s).setLineStyle(new int[]{0, 8, 7, 2, 4, 3, 5, 6}[style]); // preset dash values of the ST_PresetLineDashVal order
        } else {
            ((HSSFShape) s).setLineStyle(xls[style]);
        }
    }

    private static CTTransform2D xfrm(Shape s) {
        CTShapeProperties sp = spPr(s);
        return sp.isSetXfrm() ? sp.getXfrm() : sp.addNewXfrm();
    }

    /** Turns the shape by degrees (clockwise). */
    public static void rotate(IShape shape, int degrees) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape) {
            xfrm(s).setRot(((xfrm(s).getRot() + degrees * 60000) % 21600000 + 21600000) % 21600000);
        } else {
            ((HSSFShape) s).setRotationDegree((short) (((((HSSFShape) s).getRotationDegree() + degrees) % 360 + 360) % 360));
        }
    }

    public static void flip(IShape shape, boolean horizontal) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape && horizontal) {
            xfrm(s).setFlipH(!xfrm(s).getFlipH());
        } else if (s instanceof XSSFShape) {
            xfrm(s).setFlipV(!xfrm(s).getFlipV());
        } else if (horizontal) {
            ((HSSFShape) s).setFlipHorizontal(!((HSSFShape) s).isFlipHorizontal());
        } else {
            ((HSSFShape) s).setFlipVertical(!((HSSFShape) s).isFlipVertical());
        }
    }

    private static CTShapeProperties spPr(Shape s) {
        return s instanceof XSSFSimpleShape ? ((XSSFSimpleShape) s).getCTShape().getSpPr() : ((XSSFPicture) s).getCTPicture().getSpPr();
    }

    private static XmlObject xml(Shape s) {
        return s instanceof XSSFSimpleShape ? ((XSSFSimpleShape) s).getCTShape() : s instanceof XSSFPicture ? ((XSSFPicture) s).getCTPicture()
                : s instanceof XSSFShapeGroup ? ((XSSFShapeGroup) s).getCTGroupShape() : ((XSSFGraphicFrame) s).getCTGraphicalObjectFrame();
    }

    /** Takes the shape off its sheet. */
    public static void delete(CVSheet sheet, IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape) {
            try (XmlCursor cursor = xml(s).newCursor()) {
                cursor.toParent();
                cursor.removeXml();
            }
        } else {
            ((HSSFPatriarch) sheet.poiSheet.getDrawingPatriarch()).removeShape((HSSFShape) s);
        }
        sheet.getDrawingContainer().getShapeList().remove(shape);
    }

    /** Puts the shape on top of the others (front) or under them. */
    public static void order(CVSheet sheet, IShape shape, boolean front) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape) {
            try (XmlCursor anchor = xml(s).newCursor(); XmlCursor to = ((XSSFDrawing) sheet.poiSheet.getDrawingPatriarch()).getCTDrawing().newCursor()) {
                anchor.toParent();
                if (front) {
                    to.toEndToken();
                } else {
                    to.toFirstChild();
                }
                if (!anchor.isAtSamePositionAs(to)) {
                    anchor.moveXml(to);
                }
            }
        }
        java.util.List<IShape> list = sheet.getDrawingContainer().getShapeList();
        list.remove(shape);
        list.add(front ? list.size() : 0, shape);
        rebind(sheet, shape);
    }

    /** Points the shape at its drawing object again after the object's XML was moved (which disconnects it). */
    private static void rebind(CVSheet sheet, IShape shape) {
        if (((CVHostControlShape) shape).poiShape instanceof XSSFShape) {
            ((CVHostControlShape) shape).poiShape = ((XSSFDrawing) sheet.poiSheet.getDrawingPatriarch()).getShapes().get(sheet.getDrawingContainer().getShapeList().indexOf(shape));
        }
    }

    /** Moves the shape to anchor. */
    public static void move(CVSheet sheet, IShape shape, ShapeAnchor anchor) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        ClientAnchor a = clientAnchor(sheet, anchor);
        if (s instanceof XSSFShape) {
            try (XmlCursor c = xml(s).newCursor()) {
                c.toParent();
                CTTwoCellAnchor cell = (CTTwoCellAnchor) c.getObject();
                cell.setFrom(((XSSFClientAnchor) a).getFrom());
                cell.setTo(((XSSFClientAnchor) a).getTo());
            }
        } else {
            ((HSSFShape) s).setAnchor((HSSFClientAnchor) a);
        }
        shape.setBounds(anchor);
    }

    /** A copy of the shape (its drawing object copied whole) at anchor. */
    public static CVHostControlShape duplicate(CVSheet sheet, IShape shape, ShapeAnchor anchor) {
        XSSFDrawing drawing = (XSSFDrawing) sheet.poiSheet.getDrawingPatriarch();
        sheet.getDrawingContainer();
        try (XmlCursor from = xml(((CVHostControlShape) shape).poiShape).newCursor(); XmlCursor to = drawing.getCTDrawing().newCursor()) {
            from.toParent();
            to.toEndToken();
            from.copyXml(to);
        }
        List<XSSFShape> shapes = drawing.getShapes();
        XSSFShape copy = shapes.get(shapes.size() - 1);
        CVHostControlShape host = host(sheet, copy, anchor);
        move(sheet, host, anchor);
        return host;
    }

    /** Plots the chart's series again as a chart of type (bars in direction for a bar chart). */
    public static void setChartType(CVSheet sheet, IShape shape, ChartTypes type, org.apache.poi.xddf.usermodel.chart.BarDirection direction) {
        XSSFChart chart = chart(shape);
        XSSFSheet poi = (XSSFSheet) sheet.poiSheet;
        List<String[]> series = new java.util.ArrayList<>(); // the cells of each series' categories and values
        for (XDDFChartData data : chart.getChartSeries()) {
            for (int i = 0; i < data.getSeriesCount(); i++) {
                series.add(new String[]{data.getSeries(i).getCategoryData().getDataRangeReference().replaceAll(".*!", ""),
                        data.getSeries(i).getValuesData().getDataRangeReference().replaceAll(".*!", ""), data.getSeries(i).getValuesData().getDataRangeReference()});
            }
        }
        java.util.Map<String, String[]> titles = new java.util.HashMap<>(); // each series' title and its cell, by its values' cells
        for (XmlObject ser : chart.getCTChart().getPlotArea().selectPath(CHART_NS + " ./*/c:ser")) {
            XmlObject[] values = ser.selectPath(CHART_NS + " ./c:val/c:numRef/c:f"), name = ser.selectPath(CHART_NS + " ./c:tx//c:v"), cell = ser.selectPath(CHART_NS + " ./c:tx/c:strRef/c:f");
            if (values.length > 0 && name.length > 0) {
                titles.put(text(values[0]), new String[]{text(name[0]), cell.length > 0 ? text(cell[0]) : null});
            }
        }
        List<? extends org.apache.poi.xddf.usermodel.chart.XDDFChartAxis> axes = chart.getAxes();
        chart.clearChartSeries();
        XDDFChartData data = type == ChartTypes.PIE ? chart.createData(type, null, null)
                : chart.createData(type, axes.get(0), (org.apache.poi.xddf.usermodel.chart.XDDFValueAxis) axes.get(1));
        for (String[] each : series) {
            XDDFChartData.Series added = data.addSeries(XDDFDataSourcesFactory.fromStringCellRange(poi, CellRangeAddress.valueOf(each[0])),
                    XDDFDataSourcesFactory.fromNumericCellRange(poi, CellRangeAddress.valueOf(each[1])));
            String[] title = titles.get(each[2]);
            if (title != null) {
                added.setTitle(title[0], title[1] == null ? null : new org.apache.poi.ss.util.CellReference(title[1]));
            }
        }
        if (data instanceof org.apache.poi.xddf.usermodel.chart.XDDFBarChartData) {
            ((org.apache.poi.xddf.usermodel.chart.XDDFBarChartData) data).setBarDirection(direction);
        }
        chart.plot(data);
    }

    /** Declares the chart namespace as c for selectPath. */
    public static final String CHART_NS = "declare namespace c='http://schemas.openxmlformats.org/drawingml/2006/chart'";

    private static String text(XmlObject x) {
        return ((org.apache.xmlbeans.SimpleValue) x).getStringValue();
    }

    /** Series become categories and categories series: the chart of the same cells read the other way. */
    public static void switchRowColumn(CVSheet sheet, IShape shape) {
        XSSFChart chart = chart(shape);
        XDDFChartData data = chart.getChartSeries().get(0);
        CellRangeAddress categories = CellRangeAddress.valueOf(data.getSeries(0).getCategoryData().getDataRangeReference().replaceAll(".*!", ""));
        CellRangeAddress first = CellRangeAddress.valueOf(data.getSeries(0).getValuesData().getDataRangeReference().replaceAll(".*!", ""));
        CellRangeAddress last = CellRangeAddress.valueOf(data.getSeries(data.getSeriesCount() - 1).getValuesData().getDataRangeReference().replaceAll(".*!", ""));
        boolean byColumn = categories.getFirstColumn() == categories.getLastColumn();
        XSSFSheet poi = (XSSFSheet) sheet.poiSheet;
        int r1 = first.getFirstRow(), c1 = first.getFirstColumn(), r2 = last.getLastRow(), c2 = last.getLastColumn();
        // the new categories are the old series' titles: the row above (the column before) the values
        XDDFDataSource<String> names = XDDFDataSourcesFactory.fromStringCellRange(poi, byColumn
                ? new CellRangeAddress(Math.max(0, r1 - 1), Math.max(0, r1 - 1), c1, c2) : new CellRangeAddress(r1, r2, Math.max(0, c1 - 1), Math.max(0, c1 - 1)));
        while (data.getSeriesCount() > 0) {
            data.removeSeries(0);
        }
        for (int i = 0; i <= (byColumn ? r2 - r1 : c2 - c1); i++) {
            data.addSeries(names, XDDFDataSourcesFactory.fromNumericCellRange(poi, byColumn
                    ? new CellRangeAddress(r1 + i, r1 + i, c1, c2) : new CellRangeAddress(r1, r2, c1 + i, c1 + i)));
        }
        chart.plot(data);
    }

    /** Shows or hides one kind of data label (0 series name, 1 category, 2 value, 3 percentage) on all the chart's groups. */
    public static void setDataLabel(IShape shape, int kind, boolean on) {
        org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea area = chart(shape).getCTChart().getPlotArea();
        List<org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls> all = new java.util.ArrayList<>();
        for (org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart c : area.getBarChartArray()) {
            all.add(c.isSetDLbls() ? c.getDLbls() : c.addNewDLbls());
        }
        for (org.openxmlformats.schemas.drawingml.x2006.chart.CTLineChart c : area.getLineChartArray()) {
            all.add(c.isSetDLbls() ? c.getDLbls() : c.addNewDLbls());
        }
        for (org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart c : area.getPieChartArray()) {
            all.add(c.isSetDLbls() ? c.getDLbls() : c.addNewDLbls());
        }
        for (org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls l : all) {
            if (!l.isSetShowVal()) {
                l.addNewShowLegendKey().setVal(false);
                l.addNewShowVal().setVal(false);
                l.addNewShowCatName().setVal(false);
                l.addNewShowSerName().setVal(false);
                l.addNewShowPercent().setVal(false);
                l.addNewShowBubbleSize().setVal(false);
            }
            (kind == 0 ? l.getShowSerName() : kind == 1 ? l.getShowCatName() : kind == 2 ? l.getShowVal() : l.getShowPercent()).setVal(on);
        }
    }

    public static boolean isDataLabelShown(IShape shape, int kind) {
        org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea area = chart(shape).getCTChart().getPlotArea();
        org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls l = area.sizeOfBarChartArray() > 0 ? area.getBarChartArray(0).getDLbls()
                : area.sizeOfLineChartArray() > 0 ? area.getLineChartArray(0).getDLbls() : area.sizeOfPieChartArray() > 0 ? area.getPieChartArray(0).getDLbls() : null;
        return l != null && l.isSetShowVal() && (kind == 0 ? l.getShowSerName() : kind == 1 ? l.getShowCatName() : kind == 2 ? l.getShowVal() : l.getShowPercent()).getVal();
    }

    /** Draws a black border round the chart, or takes it away. */
    public static void setBorder(IShape shape, boolean on) {
        org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace space = chart(shape).getCTChartSpace();
        CTShapeProperties sp = space.isSetSpPr() ? space.getSpPr() : space.addNewSpPr();
        if (sp.isSetLn()) {
            sp.unsetLn();
        }
        if (on) {
            sp.addNewLn().addNewSolidFill().addNewSrgbClr().setVal(new byte[3]);
        } else {
            sp.addNewLn().addNewNoFill();
        }
    }

    public static boolean hasBorder(IShape shape) {
        org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace space = chart(shape).getCTChartSpace();
        return space.isSetSpPr() && space.getSpPr().isSetLn() && space.getSpPr().getLn().isSetSolidFill();
    }

    /** Moves the shape one step towards the front (forward) or the back of the drawing. */
    public static void shift(CVSheet sheet, IShape shape, boolean forward) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof XSSFShape) {
            try (XmlCursor anchor = xml(s).newCursor(); XmlCursor to = xml(s).newCursor()) {
                anchor.toParent();
                to.toParent();
                if (forward ? to.toNextSibling() : to.toPrevSibling()) {
                    if (forward && !to.toNextSibling()) {
                        to.toParent();
                        to.toEndToken();
                    }
                    anchor.moveXml(to);
                }
            }
        }
        List<IShape> list = sheet.getDrawingContainer().getShapeList();
        int i = list.indexOf(shape), j = forward ? i + 1 : i - 1;
        if (j >= 0 && j < list.size()) {
            java.util.Collections.swap(list, i, j);
        }
        rebind(sheet, shape);
    }

    /** The decoration of the line's start (head) and end (tail): 1 none, 2 triangle, 3 stealth, 4 diamond, 5 oval, 6 arrow. */
    public static void setLineEnds(IShape shape, int head, int tail) {
        CTShapeProperties sp = spPr(((CVHostControlShape) shape).poiShape);
        org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties ln = sp.isSetLn() ? sp.getLn() : sp.addNewLn();
        (ln.isSetHeadEnd() ? ln.getHeadEnd() : ln.addNewHeadEnd()).setType(org.openxmlformats.schemas.drawingml.x2006.main.STLineEndType.Enum.forInt(head));
        (ln.isSetTailEnd() ? ln.getTailEnd() : ln.addNewTailEnd()).setType(org.openxmlformats.schemas.drawingml.x2006.main.STLineEndType.Enum.forInt(tail));
    }

    /** Takes the line (a picture's frame) off the shape. */
    public static void setNoLine(IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        if (s instanceof HSSFShape) {
            ((HSSFShape) s).setLineStyle(HSSFShape.LINESTYLE_NONE);
        } else if (spPr(s).isSetLn()) {
            spPr(s).unsetLn();
        }
    }

    public static double getRotation(IShape shape) {
        Shape s = ((CVHostControlShape) shape).poiShape;
        return s instanceof XSSFShape ? xfrm(s).getRot() / 60000.0 : ((HSSFShape) s).getRotationDegree();
    }

    /** Cuts the fractions l, t, r, b of the shown part of the picture off its sides, the picture then sitting at anchor. */
    public static void crop(CVSheet sheet, IShape shape, double l, double t, double r, double b, ShapeAnchor anchor) {
        org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties fill = ((XSSFPicture) ((CVHostControlShape) shape).poiShape).getCTPicture().getBlipFill();
        org.openxmlformats.schemas.drawingml.x2006.main.CTRelativeRect rect = fill.isSetSrcRect() ? fill.getSrcRect() : fill.addNewSrcRect();
        double l0 = percent(rect.xgetL()), t0 = percent(rect.xgetT()), w = 1 - l0 - percent(rect.xgetR()), h = 1 - t0 - percent(rect.xgetB());
        rect.setL((int) Math.round((l0 + l * w) * 100000));
        rect.setT((int) Math.round((t0 + t * h) * 100000));
        rect.setR((int) Math.round((1 - l0 - w + r * w) * 100000));
        rect.setB((int) Math.round((1 - t0 - h + b * h) * 100000));
        move(sheet, shape, anchor);
    }

    private static double percent(org.openxmlformats.schemas.drawingml.x2006.main.STPercentage p) {
        return org.apache.poi.ooxml.util.POIXMLUnits.parsePercent(p) / 100000.0;
    }

    /** The offset ("off") or size ("ext") in the transform of a drawing object. */
    private static XmlObject box(Shape s, String part) {
        XmlObject x = s instanceof XSSFShapeGroup ? ((XSSFShapeGroup) s).getCTGroupShape().getGrpSpPr().getXfrm()
                : s instanceof XSSFGraphicFrame ? ((XSSFGraphicFrame) s).getCTGraphicalObjectFrame().getXfrm() : xfrm(s);
        return x.selectChildren("http://schemas.openxmlformats.org/drawingml/2006/main", part)[0];
    }

    /** Puts the shapes, at rects (pixels) on the sheet, into a new group at anchor, in their order on the sheet. */
    public static CVHostControlShape group(CVSheet sheet, List<IShape> shapes, List<java.awt.Rectangle> rects, ShapeAnchor anchor) {
        XSSFShapeGroup group = ((XSSFDrawing) sheet.poiSheet.getDrawingPatriarch()).createGroup((XSSFClientAnchor) clientAnchor(sheet, anchor));
        java.awt.Rectangle all = new java.awt.Rectangle(rects.get(0));
        for (java.awt.Rectangle r : rects) {
            all.add(r);
        }
        group.setCoordinates(all.x * Units.EMU_PER_PIXEL, all.y * Units.EMU_PER_PIXEL, all.width * Units.EMU_PER_PIXEL, all.height * Units.EMU_PER_PIXEL);
        List<IShape> list = sheet.getDrawingContainer().getShapeList();
        for (int i = 0; i < shapes.size(); i++) {
            Shape s = ((CVHostControlShape) shapes.get(i)).poiShape;
            java.awt.Rectangle r = rects.get(i);
            CTPoint2D off = (CTPoint2D) box(s, "off");
            off.setX((long) r.x * Units.EMU_PER_PIXEL);
            off.setY((long) r.y * Units.EMU_PER_PIXEL);
            ((CTPositiveSize2D) box(s, "ext")).setCx((long) r.width * Units.EMU_PER_PIXEL);
            ((CTPositiveSize2D) box(s, "ext")).setCy((long) r.height * Units.EMU_PER_PIXEL);
            try (XmlCursor c = xml(s).newCursor(); XmlCursor cell = xml(s).newCursor(); XmlCursor to = group.getCTGroupShape().newCursor()) {
                cell.toParent();
                to.toEndToken();
                c.moveXml(to);
                cell.removeXml();
            }
            list.remove(shapes.get(i));
        }
        CVHostControlShape host = host(sheet, group, anchor);
        list.add(host);
        return host;
    }

    /** Puts the shapes of a group back on the sheet in its place, each where place puts its fractions (x, y, width, height) of the group. */
    public static List<IShape> ungroup(CVSheet sheet, IShape shape, java.util.function.Function<double[], ShapeAnchor> place) {
        XSSFShapeGroup group = (XSSFShapeGroup) ((CVHostControlShape) shape).poiShape;
        org.openxmlformats.schemas.drawingml.x2006.main.CTGroupTransform2D g = group.getCTGroupShape().getGrpSpPr().getXfrm();
        XSSFDrawing drawing = (XSSFDrawing) sheet.poiSheet.getDrawingPatriarch();
        List<ShapeAnchor> anchors = new java.util.ArrayList<>();
        List<IShape> list = sheet.getDrawingContainer().getShapeList(), parts = new java.util.ArrayList<>();
        int at = list.indexOf(shape), cell;
        try (XmlCursor c = xml(group).newCursor()) {
            c.toParent();
            cell = java.util.Arrays.asList(drawing.getCTDrawing().getTwoCellAnchorArray()).indexOf(c.getObject());
        }
        for (XSSFShape s : group) {
            CTPoint2D off = (CTPoint2D) box(s, "off");
            CTPositiveSize2D ext = (CTPositiveSize2D) box(s, "ext");
            double cx = g.getChExt().getCx(), cy = g.getChExt().getCy();
            anchors.add(place.apply(new double[]{(emu(off.xgetX()) - emu(g.getChOff().xgetX())) / cx,
                    (emu(off.xgetY()) - emu(g.getChOff().xgetY())) / cy, ext.getCx() / cx, ext.getCy() / cy}));
            XSSFClientAnchor a = (XSSFClientAnchor) clientAnchor(sheet, anchors.get(anchors.size() - 1));
            CTTwoCellAnchor to = drawing.getCTDrawing().insertNewTwoCellAnchor(cell++); // before the group's
            to.setFrom(a.getFrom());
            to.setTo(a.getTo());
            try (XmlCursor c = xml(s).newCursor(); XmlCursor end = to.addNewClientData().newCursor()) {
                c.copyXml(end);
            }
        }
        delete(sheet, shape);
        List<XSSFShape> now = drawing.getShapes();
        for (int k = 0; k < anchors.size(); k++) {
            parts.add(host(sheet, now.get(at + k), anchors.get(k)));
        }
        list.addAll(at, parts);
        return parts;
    }

    private static long emu(org.openxmlformats.schemas.drawingml.x2006.main.STCoordinate c) {
        return org.apache.poi.ooxml.util.POIXMLUnits.parseLength(c);
    }
}
