// Stands in for the native word-processor engine reached through JNI. Documents are read with
// Apache POI (XWPF for .docx, HWPF for .doc), a .txt as UTF-8 text with a paragraph a line,
// into paragraphs of plain text and laid out as lines of at most CHARS_PER_LINE characters,
// LINES_PER_PAGE lines a page. Offsets count characters of the document text, whose paragraphs
// are joined with '\n'. The POI documents stay open: edits go to them and saves write them.
package com.tf.thinkdroid.write.ni;

import android.content.Context;

import com.tf.cvcalc.doc.CVChartModel;
import com.tf.ni.Bounds;
import com.tf.spreadsheet.doc.ChartDataTable;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.NativeFilter;
import com.tf.thinkdroid.write.ni.viewer.PageLayoutCache;
import com.tf.thinkdroid.write.ni.viewer.WriteExportAsPdf;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFColorRgbBinary;
import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xddf.usermodel.XDDFShapeProperties;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFAreaChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFCategoryAxis;
import org.apache.poi.xddf.usermodel.chart.XDDFChart;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFLineChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFPieChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFValueAxis;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STPageOrientation;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STVerticalJc;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WriteInterface {
    public static final int DOC_TYPE_DOC = 1;
    public static final int DOC_TYPE_DOCX = 2;
    public static final int DOC_TYPE_TXT = 3;

    /** Page geometry in points; getScale turns points into screen pixels. */
    public static final int PAGE_WIDTH = 595;
    public static final int PAGE_HEIGHT = 842;
    public static final int PAGE_GAP = 8;
    public static final int MARGIN = 56;
    public static final int TEXT_SIZE = 10;
    public static final int LINE_HEIGHT = 14;
    public static final int CHAR_WIDTH = 6;
    public static final int CHARS_PER_LINE = 80;
    public static final int LINES_PER_PAGE = 50;

    /** Selection types: a caret only, or a range of text. */
    public static final int SELECTION_CARET = 1;
    public static final int SELECTION_TEXT = 6;

    /** find flags: go on from the other end when the end is reached; start at the document's end. */
    public static final int FIND_WRAP = 1;
    public static final int FIND_FROM_START = 2;

    /** setPageSetup values; -1 leaves a property as it is. */
    public static final int PAGE_PORTRAIT = 0;
    public static final int PAGE_LANDSCAPE = 1;
    public static final int PAGE_ALIGN_TOP = 0;
    public static final int PAGE_ALIGN_CENTER = 1;
    public static final int PAGE_ALIGN_BOTTOM = 2;

    /** Names of the chart types in the page text, by type byte. */
    private static final String[] CHART_TYPE_NAMES = {"Column", "Bar", "Line", "Pie", "Area"};
    private static final String CHART_NS = "declare namespace c='http://schemas.openxmlformats.org/drawingml/2006/chart' ";

    private static WriteInterface instance;
    private static int nextShapeId = 1;

    private final Map<Integer, Document> documents = new ConcurrentHashMap<>();
    private int nextDocId = 1;
    private int currentDocId = -1;
    private float baseScale = 1f;

    private static final class Document {
        int type;
        /** The POI document edits go to and saves write; one of them is set, none for a .txt. */
        XWPFDocument xwpf;
        HWPFDocument hwpf;
        String text;
        final List<int[]> lines = new ArrayList<>();
        int page;
        int rangeStart;
        int rangeLength;
        int zoom = 100;
        int background = 0xffffffff;
        WriteNativePreferences preferences;
        /** The body paragraph each text paragraph comes from (null for table rows), and where each starts. */
        final List<XWPFParagraph> sources = new ArrayList<>();
        int[] starts = new int[0];
        final Map<XWPFChart, Chart> chartParts = new HashMap<>();
        /** The charts in text order. */
        final List<Chart> charts = new ArrayList<>();
        int activeShape;
    }

    /** A chart shape: its part in the .docx, its model as last read from it, and its block of lines in the text. */
    private static final class Chart {
        final int id = nextShapeId++;
        final XWPFChart part;
        CVChartModel model;
        int first;
        int last;
        int start;
        int end;

        Chart(XWPFChart part) {
            this.part = part;
        }
    }

    public static synchronized WriteInterface getInstance() {
        if (instance == null) {
            instance = new WriteInterface();
        }
        return instance;
    }

    /**
     * Reads the file and lays out its text. Returns the new document's id, or a NativeFilter
     * error code made negative when the file is missing, damaged, encrypted or no word document.
     */
    public synchronized int openDocument(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return -NativeFilter.ERROR_FILE_NOT_FOUND;
        }
        Document doc = new Document();
        try (InputStream in = FileMagic.prepareToCheckMagic(new BufferedInputStream(new FileInputStream(file)))) {
            boolean text = path.toLowerCase(Locale.ROOT).endsWith(".txt");
            FileMagic magic = text ? FileMagic.UNKNOWN : FileMagic.valueOf(in);
            if (text) {
                doc.type = DOC_TYPE_TXT;
                setText(doc, Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")));
            } else if (magic == FileMagic.OOXML) {
                doc.type = DOC_TYPE_DOCX;
                doc.xwpf = new XWPFDocument(in);
                readDocx(doc);
            } else if (magic == FileMagic.OLE2) {
                doc.type = DOC_TYPE_DOC;
                doc.hwpf = new HWPFDocument(in);
                Range range = doc.hwpf.getRange();
                List<String> paragraphs = new ArrayList<>();
                for (int i = 0; i < range.numParagraphs(); i++) {
                    paragraphs.add(range.getParagraph(i).text());
                }
                setText(doc, paragraphs);
            } else {
                return -NativeFilter.ERROR_INVALID_FORMAT;
            }
        } catch (EncryptedDocumentException e) {
            return -NativeFilter.ERROR_ENCRYPTED;
        } catch (OutOfMemoryError e) {
            return -NativeFilter.ERROR_NOT_ENOUGH_MEMORY;
        } catch (Exception e) {
            return -NativeFilter.ERROR_INVALID_FORMAT;
        }
        int docId = nextDocId++;
        documents.put(docId, doc);
        currentDocId = docId;
        return docId;
    }

    /** Joins the paragraphs into the document text and lays it out. */
    private static void setText(Document doc, List<String> paragraphs) {
        StringBuilder text = new StringBuilder();
        doc.starts = new int[paragraphs.size() + 1];
        for (int i = 0; i < paragraphs.size(); i++) {
            if (text.length() > 0) {
                text.append('\n');
            }
            doc.starts[i] = text.length();
            // Control characters (cell and field marks, tabs, line breaks) become spaces.
            text.append(paragraphs.get(i).replaceAll("[\\r\\u0007]+$", "").replaceAll("[\\p{Cntrl}]", " "));
        }
        doc.starts[paragraphs.size()] = text.length() + 1;
        doc.text = text.toString();
        layout(doc);
    }

    /**
     * Reads the .docx body into the text: paragraphs, table rows, and each chart as a block of
     * lines. Chart models are read from their parts each time, so what shows is what a save writes.
     */
    private static void readDocx(Document doc) {
        List<String> paragraphs = new ArrayList<>();
        doc.sources.clear();
        doc.charts.clear();
        for (IBodyElement element : doc.xwpf.getBodyElements()) {
            if (element instanceof XWPFParagraph) {
                XWPFParagraph paragraph = (XWPFParagraph) element;
                List<Chart> charts = new ArrayList<>();
                for (XWPFRun run : paragraph.getRuns()) {
                    for (XmlObject id : run.getCTR().selectPath(CHART_NS
                            + "declare namespace r='http://schemas.openxmlformats.org/officeDocument/2006/relationships' .//c:chart/@r:id")) {
                        POIXMLDocumentPart part = doc.xwpf.getRelationById(((SimpleValue) id).getStringValue());
                        if (part instanceof XWPFChart) {
                            Chart chart = doc.chartParts.computeIfAbsent((XWPFChart) part, Chart::new);
                            chart.model = readChart(chart.part);
                            com.tf.cvchart.doc.util.ChartLookup.CHARTS.put(chart.id, chart.model);
                            charts.add(chart);
                        }
                    }
                }
                if (charts.isEmpty() || !paragraph.getText().isEmpty()) {
                    paragraphs.add(paragraph.getText());
                    doc.sources.add(paragraph);
                }
                for (Chart chart : charts) {
                    chart.first = paragraphs.size();
                    for (String line : chartLines(chart)) {
                        paragraphs.add(line);
                        doc.sources.add(paragraph);
                    }
                    chart.last = paragraphs.size() - 1;
                    doc.charts.add(chart);
                }
            } else if (element instanceof XWPFTable) {
                for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                    StringBuilder cells = new StringBuilder();
                    for (XWPFTableCell cell : row.getTableCells()) {
                        cells.append(cells.length() > 0 ? "\t" : "").append(cell.getText());
                    }
                    paragraphs.add(cells.toString());
                    doc.sources.add(null);
                }
            }
        }
        setText(doc, paragraphs);
        for (Chart chart : doc.charts) {
            chart.start = doc.starts[chart.first];
            chart.end = doc.starts[chart.last + 1] - 1;
        }
    }

    /** A chart's lines in the page text: its type, style and title, the series, then a line per category. */
    private static List<String> chartLines(Chart chart) {
        CVChartModel model = chart.model;
        StringBuilder head = new StringBuilder("[");
        head.append(model.type >= 0 && model.type < CHART_TYPE_NAMES.length ? CHART_TYPE_NAMES[model.type] : "Other").append(" chart");
        if (model.style > 0) {
            head.append(", style ").append(model.style);
        }
        head.append(']');
        if (chart.part.getCTChart().isSetTitle()) {
            head.append(' ').append(texts(chart.part.getCTChart().getTitle(), ".//a:t", ""));
        }
        List<String> lines = new ArrayList<>();
        lines.add(head.toString());
        lines.add("  " + String.join(" | ", model.data.columnLabels));
        for (int row = 0; row < model.data.rowLabels.length; row++) {
            StringBuilder line = new StringBuilder("  ").append(model.data.rowLabels[row]).append(':');
            for (int column = 0; column < model.data.columnLabels.length; column++) {
                double value = model.data.values[row][column];
                line.append(column > 0 ? " | " : " ").append(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The text of the elements under xml that the path finds, joined with the separator. */
    private static String texts(XmlObject xml, String path, String separator) {
        StringBuilder text = new StringBuilder();
        for (XmlObject found : xml.selectPath(CHART_NS
                + "declare namespace a='http://schemas.openxmlformats.org/drawingml/2006/main' " + path)) {
            try (XmlCursor cursor = found.newCursor()) {
                text.append(text.length() > 0 ? separator : "").append(cursor.getTextValue());
            }
        }
        return text.toString();
    }

    /** Reads a chart part into a model: type, style (from the first series' colour), categories and series. */
    private static CVChartModel readChart(XWPFChart part) {
        CVChartModel model = new CVChartModel();
        model.data = new ChartDataTable();
        List<XDDFChartData> plots = part.getChartSeries();
        if (plots.isEmpty() || plots.get(0).getSeriesCount() == 0) {
            model.type = -1;
            return model;
        }
        XDDFChartData plot = plots.get(0);
        if (plot instanceof XDDFBarChartData) {
            model.type = (byte) (((XDDFBarChartData) plot).getBarDirection() == BarDirection.BAR ? 1 : 0);
        } else {
            model.type = (byte) (plot instanceof XDDFLineChartData ? 2 : plot instanceof XDDFPieChartData ? 3
                    : plot instanceof XDDFAreaChartData ? 4 : -1);
        }
        List<XDDFChartData.Series> series = plot.getSeries();
        XDDFDataSource<?> categories = series.get(0).getCategoryData();
        model.data.rowLabels = new String[categories.getPointCount()];
        for (int row = 0; row < model.data.rowLabels.length; row++) {
            model.data.rowLabels[row] = String.valueOf(categories.getPointAt(row));
        }
        String[] names = texts(part.getCTChart().getPlotArea(), ".//c:ser/c:tx//c:v", "\n").split("\n");
        model.data.columnLabels = new String[series.size()];
        model.data.values = new double[model.data.rowLabels.length][series.size()];
        for (int column = 0; column < series.size(); column++) {
            model.data.columnLabels[column] = column < names.length && !names[column].isEmpty() ? names[column] : "Series " + (column + 1);
            for (int row = 0; row < model.data.rowLabels.length; row++) {
                Number value = row < series.get(column).getValuesData().getPointCount() ? series.get(column).getValuesData().getPointAt(row) : null;
                model.data.values[row][column] = value == null ? 0 : value.doubleValue();
            }
        }
        XDDFShapeProperties properties = series.get(0).getShapeProperties();
        if (properties != null && properties.getFillProperties() instanceof XDDFSolidFillProperties
                && ((XDDFSolidFillProperties) properties.getFillProperties()).getColor() instanceof XDDFColorRgbBinary) {
            byte[] rgb = ((XDDFColorRgbBinary) ((XDDFSolidFillProperties) properties.getFillProperties()).getColor()).getValue();
            int color = (rgb[0] & 0xff) << 16 | (rgb[1] & 0xff) << 8 | rgb[2] & 0xff;
            for (int style = 0; style < CVChartModel.STYLE_COLORS.length; style++) {
                if (CVChartModel.STYLE_COLORS[style][0] == color) {
                    model.style = style + 1;
                }
            }
        }
        return model;
    }

    /**
     * Writes a model into its chart part: a plot of the model's type with one series per column
     * (the embedded workbook gets the same table), coloured by the model's style.
     */
    private static void writeChart(XWPFChart part, CVChartModel model) {
        part.clear();
        ChartTypes type = model.type == 2 ? ChartTypes.LINE : model.type == 3 ? ChartTypes.PIE
                : model.type == 4 ? ChartTypes.AREA : ChartTypes.BAR;
        XDDFCategoryAxis categoryAxis = null;
        XDDFValueAxis valueAxis = null;
        if (type != ChartTypes.PIE) {
            categoryAxis = part.createCategoryAxis(AxisPosition.BOTTOM);
            valueAxis = part.createValueAxis(AxisPosition.LEFT);
        }
        XDDFChartData plot = part.createData(type, categoryAxis, valueAxis);
        if (plot instanceof XDDFBarChartData) {
            ((XDDFBarChartData) plot).setBarDirection(model.type == 1 ? BarDirection.BAR : BarDirection.COL);
        }
        ChartDataTable data = model.data;
        int rows = data.rowLabels.length;
        XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromArray(data.rowLabels,
                part.formatRange(new CellRangeAddress(1, rows, 0, 0)), 0);
        int[] colors = model.style > 0 ? CVChartModel.STYLE_COLORS[model.style - 1] : null;
        for (int column = 0; column < data.columnLabels.length; column++) {
            Double[] values = new Double[rows];
            for (int row = 0; row < rows; row++) {
                values[row] = data.values[row][column];
            }
            XDDFChartData.Series series = plot.addSeries(categories, XDDFDataSourcesFactory.fromArray(values,
                    part.formatRange(new CellRangeAddress(1, rows, column + 1, column + 1)), column + 1));
            series.setTitle(data.columnLabels[column], part.setSheetTitle(data.columnLabels[column], column + 1));
            if (colors != null) {
                series.setFillProperties(solid(colors[column % colors.length]));
                if (type == ChartTypes.LINE) {
                    series.setLineProperties(new XDDFLineProperties(solid(colors[column % colors.length])));
                }
                for (int row = 0; type == ChartTypes.PIE && row < rows; row++) {
                    series.getDataPoint(row).setFillProperties(solid(colors[row % colors.length]));
                }
            }
        }
        part.plot(plot);
    }

    private static XDDFSolidFillProperties solid(int rgb) {
        return new XDDFSolidFillProperties(XDDFColor.from(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb}));
    }

    /** Breaks each paragraph into lines, after a space where one is near the end of the line. */
    private static void layout(Document doc) {
        doc.lines.clear();
        String text = doc.text;
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            int lineStart = start;
            do {
                int lineEnd = Math.min(end, lineStart + CHARS_PER_LINE);
                if (lineEnd < end) {
                    int space = text.lastIndexOf(' ', lineEnd - 1);
                    if (space > lineStart + CHARS_PER_LINE / 2) {
                        lineEnd = space + 1;
                    }
                }
                doc.lines.add(new int[] {lineStart, lineEnd});
                lineStart = lineEnd;
            } while (lineStart < end);
            start = end + 1;
        }
    }

    public void closeDocument(int docId) {
        Document doc = documents.remove(docId);
        if (doc != null) {
            for (Chart chart : doc.chartParts.values()) {
                com.tf.cvchart.doc.util.ChartLookup.CHARTS.remove(chart.id);
            }
            try {
                Closeable poi = doc.xwpf != null ? doc.xwpf : doc.hwpf;
                if (poi != null) {
                    poi.close();
                }
            } catch (IOException e) {
                // The document was read into memory; nothing is left open.
            }
        }
        if (currentDocId == docId) {
            currentDocId = -1;
        }
    }

    /** The document that calls naming none act on: the one shown in front, or -1. */
    public int getDocId() {
        return currentDocId;
    }

    /** Set by the viewer that comes to the front, and by opening a document. */
    public void setDocId(int docId) {
        currentDocId = docId;
    }

    public int getDocType(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0 : doc.type;
    }

    public String getText(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? "" : doc.text;
    }

    public int getTotalPage(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0 : Math.max(1, (doc.lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
    }

    /** The page shown, counted from 0. */
    public int getCurrentPage(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0 : doc.page;
    }

    public void changePage(int docId, int page) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.page = Math.max(0, Math.min(page, getTotalPage(docId) - 1));
        }
    }

    /** The text lines of a page, counted from 0. */
    public String[] getPageLines(int docId, int page) {
        Document doc = documents.get(docId);
        if (doc == null) {
            return new String[0];
        }
        int first = page * LINES_PER_PAGE;
        int last = Math.min(doc.lines.size(), first + LINES_PER_PAGE);
        String[] lines = new String[Math.max(0, last - first)];
        for (int i = first; i < last; i++) {
            int[] line = doc.lines.get(i);
            lines[i - first] = doc.text.substring(line[0], line[1]);
        }
        return lines;
    }

    /**
     * Finds key from the current range on, backwards when up. On a hit the range becomes the hit
     * and the hit's page the current page; returns false when key is not found.
     */
    public boolean find(int docId, String key, boolean up, boolean matchCase, int flags) {
        Document doc = documents.get(docId);
        if (doc == null || key == null || key.isEmpty()) {
            return false;
        }
        String text = matchCase ? doc.text : doc.text.toLowerCase(Locale.ROOT);
        String needle = matchCase ? key : key.toLowerCase(Locale.ROOT);
        boolean fromStart = (flags & FIND_FROM_START) != 0;
        int found;
        if (up) {
            found = text.lastIndexOf(needle, fromStart ? text.length() : doc.rangeStart - 1);
            if (found < 0 && (flags & FIND_WRAP) != 0) {
                found = text.lastIndexOf(needle);
            }
        } else {
            found = text.indexOf(needle, fromStart ? 0 : doc.rangeStart + (doc.rangeLength > 0 ? 1 : 0));
            if (found < 0 && (flags & FIND_WRAP) != 0) {
                found = text.indexOf(needle);
            }
        }
        if (found < 0) {
            return false;
        }
        doc.rangeStart = found;
        doc.rangeLength = key.length();
        doc.page = lineOf(doc, found) / LINES_PER_PAGE;
        return true;
    }

    private static int lineOf(Document doc, int offset) {
        int low = 0;
        int high = doc.lines.size() - 1;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (doc.lines.get(mid)[0] <= offset) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** Selects length characters from start; length 0 leaves a caret at start. */
    public void setRange(int docId, int start, int length) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.rangeStart = Math.max(0, Math.min(start, doc.text.length()));
            doc.rangeLength = Math.max(0, Math.min(length, doc.text.length() - doc.rangeStart));
        }
    }

    public int getRangeStart(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0 : doc.rangeStart;
    }

    public int getRangeLength(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0 : doc.rangeLength;
    }

    public boolean hasSelection(int docId) {
        return getRangeLength(docId) > 0;
    }

    public int getSelectionType(int docId) {
        return hasSelection(docId) ? SELECTION_TEXT : SELECTION_CARET;
    }

    public String getSelectedText(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? "" : doc.text.substring(doc.rangeStart, doc.rangeStart + doc.rangeLength);
    }

    /** Zoom in percent. */
    public int getZoom(Context context) {
        Document doc = documents.get(currentDocId);
        return doc == null ? 100 : doc.zoom;
    }

    public void setZoom(int docId, int percent) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.zoom = Math.max(25, Math.min(400, percent));
        }
    }

    /** Screen pixels per point at the document's zoom. */
    public float getScale(int docId) {
        Document doc = documents.get(docId);
        return baseScale * (doc == null ? 100 : doc.zoom) / 100f;
    }

    /**
     * Fills bounds with the screen place (relative to the view that shows the current page) of
     * the range's start, or its end when start is false. False when it is on another page.
     */
    public boolean modelToScreen(int docId, boolean start, Bounds bounds) {
        Document doc = documents.get(docId);
        if (doc == null) {
            return false;
        }
        int offset = start ? doc.rangeStart : doc.rangeStart + doc.rangeLength;
        int line = lineOf(doc, offset);
        if (line / LINES_PER_PAGE != doc.page) {
            return false;
        }
        float scale = getScale(docId);
        int x = Math.round((PAGE_GAP + MARGIN + (offset - doc.lines.get(line)[0]) * CHAR_WIDTH) * scale);
        int top = Math.round((PAGE_GAP + MARGIN + (line % LINES_PER_PAGE) * LINE_HEIGHT) * scale);
        bounds.set(x, top, x, top + Math.round(LINE_HEIGHT * scale));
        return true;
    }

    /** The text offset nearest to a point of the view that shows the current page. */
    public int screenToModel(int docId, int x, int y) {
        Document doc = documents.get(docId);
        if (doc == null) {
            return 0;
        }
        float scale = getScale(docId);
        int row = Math.max(0, Math.min(LINES_PER_PAGE - 1, (int) ((y / scale - PAGE_GAP - MARGIN) / LINE_HEIGHT)));
        int line = Math.min(doc.lines.size() - 1, doc.page * LINES_PER_PAGE + row);
        int[] bounds = doc.lines.get(line);
        int column = Math.max(0, Math.round((x / scale - PAGE_GAP - MARGIN) / CHAR_WIDTH));
        return Math.min(bounds[1], bounds[0] + column);
    }

    /** Screen pixels per point at zoom 100, set by the view that shows the pages. */
    public void setBaseScale(float pixelsPerPoint) {
        this.baseScale = pixelsPerPoint;
    }

    public void setDocumentViewBackgroundColor(int docId, int docType, int color) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.background = color;
        }
    }

    public int getDocumentViewBackgroundColor(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? 0xffffffff : doc.background;
    }

    /** The plain text model holds no comments to show or hide. */
    public void setDisplayComment(int docType, int docId, boolean display) {
    }

    /** Kept with the document; the plain text model shows no tracked changes to draw them on. */
    public void setWritePreference(int docId, WriteNativePreferences preferences, boolean relayout) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.preferences = preferences;
        }
    }

    /** The track-changes display settings last handed over for the document, or null. */
    public WriteNativePreferences getWritePreference(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? null : doc.preferences;
    }

    /** Pastes the internal clipboard; the viewer's documents take no edits. */
    public void requestPaste(int docId) {
    }

    /** True when the character after the caret is in a hyperlink run of a .docx. */
    public synchronized boolean isHyperlink(int docType, int docId) {
        Document doc = documents.get(docId);
        return doc != null && doc.xwpf != null && runAt(doc, doc.rangeStart, new int[1]) instanceof XWPFHyperlinkRun;
    }

    /**
     * Deletes the character before the caret from its run of the POI document and from the text.
     * Nothing is deleted at a paragraph's start, in a table or chart of a .docx, in a run that
     * holds more than text (tabs, breaks), or while text is selected.
     */
    public synchronized void deleteBackward(int docType, int docId) {
        Document doc = documents.get(docId);
        int offset = doc == null ? -1 : doc.rangeStart - 1;
        if (offset < 0 || doc.rangeLength > 0 || doc.text.charAt(offset) == '\n') {
            return;
        }
        if (doc.xwpf != null) {
            int[] inRun = new int[1];
            XWPFRun run = runAt(doc, offset, inRun);
            if (run == null || !deleteInRun(run, inRun[0])) {
                return;
            }
            readDocx(doc);
        } else {
            int inParagraph = offset - paragraphStart(doc, offset);
            int start = doc.hwpf.getRange().getParagraph(paragraphIndex(doc, offset)).getStartOffset() + inParagraph;
            new Range(start, start + 1, doc.hwpf).delete();
            doc.text = doc.text.substring(0, offset) + doc.text.substring(offset + 1);
            layout(doc);
        }
        doc.rangeStart = offset;
    }

    private static int paragraphIndex(Document doc, int offset) {
        int index = 0;
        for (int i = doc.text.indexOf('\n'); i >= 0 && i < offset; i = doc.text.indexOf('\n', i + 1)) {
            index++;
        }
        return index;
    }

    private static int paragraphStart(Document doc, int offset) {
        return offset == 0 ? 0 : doc.text.lastIndexOf('\n', offset - 1) + 1;
    }

    /** The body paragraph whose text is text paragraph index of a .docx, or null for a table row or a chart's line. */
    private static XWPFParagraph paragraphAt(Document doc, int index) {
        for (Chart chart : doc.charts) {
            if (chart.first <= index && index <= chart.last) {
                return null;
            }
        }
        return doc.sources.get(index);
    }

    /**
     * The run of a .docx body paragraph holding the text's character at offset, with offset within
     * the run in inRun[0]; null in a table row or a chart's line.
     */
    private static XWPFRun runAt(Document doc, int offset, int[] inRun) {
        XWPFParagraph paragraph = paragraphAt(doc, paragraphIndex(doc, offset));
        if (paragraph == null) {
            return null;
        }
        offset -= paragraphStart(doc, offset);
        for (XWPFRun run : paragraph.getRuns()) {
            int length = run.text().length();
            if (offset < length) {
                inRun[0] = offset;
                return run;
            }
            offset -= length;
        }
        return null;
    }

    /** Deletes a character from a run's text elements, when they alone make up its text. */
    private static boolean deleteInRun(XWPFRun run, int offset) {
        StringBuilder texts = new StringBuilder();
        for (int pos = 0; pos < run.getCTR().sizeOfTArray(); pos++) {
            texts.append(run.getText(pos));
        }
        if (!texts.toString().equals(run.text())) {
            return false;
        }
        for (int pos = 0; pos < run.getCTR().sizeOfTArray(); pos++) {
            String value = run.getText(pos);
            if (offset < value.length()) {
                run.setText(value.substring(0, offset) + value.substring(offset + 1), pos);
                return true;
            }
            offset -= value.length();
        }
        return false;
    }

    /**
     * Sets the orientation (PAGE_PORTRAIT, PAGE_LANDSCAPE) and vertical alignment (PAGE_ALIGN_*)
     * of a .docx's pages in its section properties; -1 leaves one as it is.
     */
    public synchronized void setPageSetup(int docId, int orientation, int align) {
        Document doc = documents.get(docId);
        if (doc == null || doc.xwpf == null) {
            return;
        }
        CTBody body = doc.xwpf.getDocument().getBody();
        CTSectPr section = body.isSetSectPr() ? body.getSectPr() : body.addNewSectPr();
        if (orientation >= 0) {
            CTPageSz size = section.isSetPgSz() ? section.getPgSz() : section.addNewPgSz();
            // A4 in twips when the size is not given in twips.
            long width = size.getW() instanceof BigInteger ? ((BigInteger) size.getW()).longValue() : 11906;
            long height = size.getH() instanceof BigInteger ? ((BigInteger) size.getH()).longValue() : 16838;
            boolean landscape = orientation == PAGE_LANDSCAPE;
            size.setOrient(landscape ? STPageOrientation.LANDSCAPE : STPageOrientation.PORTRAIT);
            size.setW(BigInteger.valueOf(landscape ? Math.max(width, height) : Math.min(width, height)));
            size.setH(BigInteger.valueOf(landscape ? Math.min(width, height) : Math.max(width, height)));
        }
        if (align >= 0) {
            (section.isSetVAlign() ? section.getVAlign() : section.addNewVAlign()).setVal(
                    align == PAGE_ALIGN_CENTER ? STVerticalJc.CENTER : align == PAGE_ALIGN_BOTTOM ? STVerticalJc.BOTTOM : STVerticalJc.TOP);
        }
    }

    /** Writes the document to path; false when it could not be written. */
    public synchronized boolean save(int docId, String path) {
        Document doc = documents.get(docId);
        if (doc == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            if (doc.xwpf != null) {
                doc.xwpf.write(out);
            } else {
                doc.hwpf.write(out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The selected shape (a chart), or null. */
    public ShapeInfo getActiveShapeInfo(int docId) {
        Document doc = documents.get(docId);
        if (doc == null || doc.activeShape == 0) {
            return null;
        }
        ShapeInfo shape = new ShapeInfo();
        shape.mId = doc.activeShape;
        return shape;
    }

    /** Selects the shape at a point of the view that shows the current page; false (none selected) when none is there. */
    public boolean selectShapeAt(int docId, int x, int y) {
        Document doc = documents.get(docId);
        if (doc == null) {
            return false;
        }
        int offset = screenToModel(docId, x, y);
        doc.activeShape = 0;
        for (Chart chart : doc.charts) {
            if (chart.start <= offset && offset <= chart.end) {
                doc.activeShape = chart.id;
            }
        }
        return doc.activeShape != 0;
    }

    /** The ids of the document's shapes (its charts) in text order. */
    public int[] getShapeIds(int docId) {
        Document doc = documents.get(docId);
        return doc == null ? new int[0] : doc.charts.stream().mapToInt(chart -> chart.id).toArray();
    }

    /** Fills bounds with the screen frame of a shape's lines on the current page; false when none of them is on it. */
    public boolean getShapeBounds(int docId, int shapeId, Bounds bounds) {
        Document doc = documents.get(docId);
        Chart chart = chartOf(doc, shapeId);
        if (chart == null) {
            return false;
        }
        int first = Math.max(lineOf(doc, chart.start), doc.page * LINES_PER_PAGE);
        int last = Math.min(lineOf(doc, chart.end), doc.page * LINES_PER_PAGE + LINES_PER_PAGE - 1);
        if (first > last) {
            return false;
        }
        float scale = getScale(docId);
        bounds.set(Math.round((PAGE_GAP + MARGIN - 2) * scale),
                Math.round((PAGE_GAP + MARGIN + (first % LINES_PER_PAGE) * LINE_HEIGHT) * scale),
                Math.round((PAGE_GAP + MARGIN + CHARS_PER_LINE * CHAR_WIDTH + 2) * scale),
                Math.round((PAGE_GAP + MARGIN + (last % LINES_PER_PAGE + 1) * LINE_HEIGHT) * scale));
        return true;
    }

    /** The document's chart with this shape id, or null. */
    private static Chart chartOf(Document doc, int shapeId) {
        for (Chart chart : doc == null ? new ArrayList<Chart>() : doc.charts) {
            if (chart.id == shapeId) {
                return chart;
            }
        }
        return null;
    }

    public PageLayoutCache getPageLayoutCache(int docId) {
        return documents.containsKey(docId) ? new PageLayoutCache(this, docId) : null;
    }

    public WriteExportAsPdf getExportAsPdf() {
        return new WriteExportAsPdf(this, currentDocId);
    }

    /**
     * Puts a chart of chartType with a small sample table into a new paragraph after the caret's
     * and selects it. Only a .docx takes charts.
     */
    public void insertChart(int docType, int docId, byte chartType) {
        Document doc = documents.get(docId);
        if (doc == null || doc.xwpf == null) {
            return;
        }
        XWPFParagraph at = null;
        for (int i = 0; i < doc.sources.size() && doc.starts[i] <= doc.rangeStart; i++) {
            at = doc.sources.get(i) == null ? at : doc.sources.get(i);
        }
        XWPFParagraph paragraph = null;
        if (at != null) {
            try (XmlCursor cursor = at.getCTP().newCursor()) {
                paragraph = cursor.toNextSibling() ? doc.xwpf.insertNewParagraph(cursor) : null;
            }
        }
        paragraph = paragraph == null ? doc.xwpf.createParagraph() : paragraph;
        CVChartModel model = new CVChartModel();
        model.type = chartType;
        model.data = new ChartDataTable();
        model.data.rowLabels = new String[] {"Category 1", "Category 2", "Category 3"};
        model.data.columnLabels = new String[] {"Series 1", "Series 2"};
        model.data.values = new double[][] {{4.3, 2.4}, {2.5, 4.4}, {3.5, 1.8}};
        try {
            XWPFChart part = doc.xwpf.createChart(paragraph.createRun(), XDDFChart.DEFAULT_WIDTH, XDDFChart.DEFAULT_HEIGHT);
            Chart chart = new Chart(part);
            doc.chartParts.put(part, chart);
            writeChart(part, model);
            readDocx(doc);
            doc.activeShape = chart.id;
        } catch (Exception e) {
            doc.xwpf.removeBodyElement(doc.xwpf.getPosOfParagraph(paragraph));
        }
    }

    /** Writes the selected chart's model (type, style, data) into the document and lays it out again. */
    public void changeChartFormat(int docType, int docId) {
        Document doc = documents.get(docId);
        Chart chart = chartOf(doc, doc == null ? 0 : doc.activeShape);
        if (chart != null) {
            writeChart(chart.part, chart.model);
            readDocx(doc);
        }
    }
}
