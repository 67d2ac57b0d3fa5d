// Stands in for the spreadsheet engine's worksheet (com.tf.cvcalc.doc.CVSheet): one sheet of a workbook held in
// Apache POI. It shows cells as Excel formats them (formula results computed), takes typed input and moves cells.
package com.tf.cvcalc.doc;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.CellBlock;
import com.tf.calc.doc.MergeTable;
import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeList;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.spreadsheet.doc.format.FormatEntry;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ChildAnchor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.SheetVisibility;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CVSheet extends CalcSheet {
    private static final Pattern NUMBER = Pattern.compile("([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)(%?)");
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    public final SheetProtection protection = new SheetProtection(this);
    public final MergeTable mergedRegions;
    /** The sheet's AutoFilter, or null when it has none. */
    public Object autoFilter;
    public final SheetUpdater updater = new SheetUpdater(this);
    private ShapeContainer drawings;
    private Cell activeCell;

    public CVSheet(CVBook book, org.apache.poi.ss.usermodel.Sheet poiSheet) {
        super(book, poiSheet);
        mergedRegions = new MergeTable(book, this);
        autoFilter = AutoFilter.read(this);
    }

    public CVBook getBook() {
        return book;
    }

    public int getIndex() {
        return book.workbook.getSheetIndex(poiSheet);
    }

    public String getName() {
        return poiSheet.getSheetName();
    }

    public boolean isHidden() {
        return book.workbook.getSheetVisibility(getIndex()) != SheetVisibility.VISIBLE;
    }

    public CellSelection getSelection() {
        return selection;
    }

    public Cell getCell(int row, int col) {
        return new Cell(this, row, col);
    }

    /** The active cell; the same object while the active cell stays where it is. */
    public Cell getActiveCell() {
        if (activeCell == null || activeCell.getRow() != getActiveRow() || activeCell.getColumn() != getActiveColumn()) {
            activeCell = getCell(getActiveRow(), getActiveColumn());
        }
        return activeCell;
    }

    /** Selects the cell alone. */
    public void select(int row, int col) {
        select(row, col, row, col, row, col);
    }

    /** Selects the range from (firstRow, firstCol) to (lastRow, lastCol) with the active cell at (activeRow, activeCol). */
    public void select(int firstRow, int firstCol, int lastRow, int lastCol, int activeRow, int activeCol) {
        selection.set(new CellRange(firstRow, firstCol, lastRow, lastCol), activeRow, activeCol);
    }

    /** The POI cell at (row, col); made when create is set, else null when there is none. */
    private org.apache.poi.ss.usermodel.Cell poiCell(int row, int col, boolean create) {
        Row r = poiSheet.getRow(row);
        if (r == null && create) {
            r = poiSheet.createRow(row);
        }
        org.apache.poi.ss.usermodel.Cell c = r != null ? r.getCell(col) : null;
        return c == null && create ? r.createCell(col) : c;
    }

    /** The cell's text as Excel shows it: formatted, formula results computed. */
    public String getCellText(int row, int col) {
        synchronized (book) {
            org.apache.poi.ss.usermodel.Cell c = poiCell(row, col, false);
            if (c == null) {
                return "";
            }
            try {
                return book.formatter.formatCellValue(c, book.evaluator);
            } catch (RuntimeException e) {
                // a formula POI can't compute shows the result stored in the file
                return cachedText(c);
            }
        }
    }

    private String cachedText(org.apache.poi.ss.usermodel.Cell c) {
        if (c.getCellType() != CellType.FORMULA) {
            return book.formatter.formatCellValue(c);
        }
        switch (c.getCachedFormulaResultType()) {
            case NUMERIC:
                CellStyle style = c.getCellStyle();
                return book.formatter.formatRawCellContents(c.getNumericCellValue(), style.getDataFormat(), style.getDataFormatString());
            case STRING:
                return c.getStringCellValue();
            case BOOLEAN:
                return c.getBooleanCellValue() ? "TRUE" : "FALSE";
            case ERROR:
                return FormulaError.forInt(c.getErrorCellValue()).getString();
            default:
                return "";
        }
    }

    /** The text the cell is edited as: its formula after '=', or its value (dates as yyyy-mm-dd, percents with %). */
    public String getEditText(int row, int col) {
        synchronized (book) {
            org.apache.poi.ss.usermodel.Cell c = poiCell(row, col, false);
            if (c == null) {
                return "";
            }
            switch (c.getCellType()) {
                case FORMULA:
                    return "=" + c.getCellFormula();
                case NUMERIC:
                    double v = c.getNumericCellValue();
                    if (DateUtil.isCellDateFormatted(c)) {
                        return book.formatter.formatRawCellContents(v, 0, v % 1 == 0 ? "yyyy-mm-dd" : "yyyy-mm-dd hh:mm:ss");
                    }
                    return c.getCellStyle().getDataFormatString().contains("%")
                            ? NumberToTextConverter.toText(v * 100) + "%" : NumberToTextConverter.toText(v);
                case STRING:
                    return c.getStringCellValue();
                case BOOLEAN:
                    return c.getBooleanCellValue() ? "TRUE" : "FALSE";
                case ERROR:
                    return FormulaError.forInt(c.getErrorCellValue()).getString();
                default:
                    return "";
            }
        }
    }

    /** True when the cell holds an error value or its formula gives one (or can't be computed). */
    public boolean hasError(int row, int col) {
        synchronized (book) {
            org.apache.poi.ss.usermodel.Cell c = poiCell(row, col, false);
            if (c == null || c.getCellType() != CellType.FORMULA) {
                return c != null && c.getCellType() == CellType.ERROR;
            }
            try {
                return book.evaluator.evaluate(c).getCellType() == CellType.ERROR;
            } catch (RuntimeException e) {
                return true;
            }
        }
    }

    /**
     * Puts typed text in the cell as Excel takes input: "" clears it, "=..." is a formula, numbers (with % for a
     * percent), yyyy-mm-dd dates and TRUE/FALSE are values, the rest (and all input to a text-formatted cell) is text.
     * Formulas are computed again and "cellContent" is fired with the cell.
     * @throws org.apache.poi.ss.formula.FormulaParseException for a formula Excel would refuse; the cell keeps its content
     */
    public Cell setCellText(int row, int col, String text) {
        synchronized (book) {
            boolean newRow = poiSheet.getRow(row) == null, newCell = poiCell(row, col, false) == null;
            org.apache.poi.ss.usermodel.Cell c = poiCell(row, col, true);
            CellStyle style = c.getCellStyle();
            String format = style.getDataFormatString();
            String trimmed = text == null ? "" : text.trim();
            Matcher number = NUMBER.matcher(trimmed), date = DATE.matcher(trimmed);
            if (text == null || text.isEmpty()) {
                c.setBlank();
            } else if (text.length() > 1 && text.charAt(0) == '=') {
                try {
                    c.setCellFormula(text.substring(1));
                } catch (RuntimeException e) {
                    if (newRow) {
                        poiSheet.removeRow(c.getRow());
                    } else if (newCell) {
                        c.getRow().removeCell(c);
                    }
                    throw e;
                }
            } else if ("@".equals(format)) {
                c.setCellValue(text);
            } else if (number.matches()) {
                double v = Double.parseDouble(number.group(1));
                if (!number.group(2).isEmpty()) {
                    v /= 100;
                    if (!format.contains("%")) {
                        c.setCellStyle(book.styleWithFormat(style, "0%"));
                    }
                }
                c.setCellValue(v);
            } else if (date.matches() && setDate(c, date)) {
                if (!DateUtil.isADateFormat(style.getDataFormat(), format)) {
                    c.setCellStyle(book.styleWithFormat(style, date.group(4) != null ? "yyyy-mm-dd hh:mm:ss" : "yyyy-mm-dd"));
                }
            } else if ("TRUE".equalsIgnoreCase(trimmed) || "FALSE".equalsIgnoreCase(trimmed)) {
                c.setCellValue(Boolean.parseBoolean(trimmed));
            } else {
                c.setCellValue(text);
            }
            book.recalculate();
            DocumentContext.forDocument(book).setModified(true);
        }
        Cell cell = getCell(row, col);
        book.firePropertyChange(this, "cellContent", null, cell);
        return cell;
    }

    private static boolean setDate(org.apache.poi.ss.usermodel.Cell c, Matcher m) {
        Calendar cal = new GregorianCalendar(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1,
                Integer.parseInt(m.group(3)), m.group(4) != null ? Integer.parseInt(m.group(4)) : 0,
                m.group(5) != null ? Integer.parseInt(m.group(5)) : 0, m.group(6) != null ? Integer.parseInt(m.group(6)) : 0);
        cal.setLenient(false);
        try {
            c.setCellValue(DateUtil.getExcelDate(cal, false));
            return true;
        } catch (IllegalArgumentException e) {
            return false; // no such day: the input stays text
        }
    }

    /** Column width in pixels at 96 dpi; 0 for a hidden column. */
    public int getColumnWidth(int col) {
        return poiSheet.isColumnHidden(col) ? 0 : Math.round(poiSheet.getColumnWidthInPixels(col));
    }

    /** Row height in pixels at 96 dpi; 0 for a hidden row. */
    public int getRowHeight(int row) {
        Row r = poiSheet.getRow(row);
        if (r != null && r.getZeroHeight()) {
            return 0;
        }
        return Math.round((r != null ? r.getHeightInPoints() : poiSheet.getDefaultRowHeightInPoints()) * 96 / 72);
    }

    /** The last row holding data, or -1 for an empty sheet. */
    public int getLastRow() {
        return poiSheet.getPhysicalNumberOfRows() == 0 ? -1 : poiSheet.getLastRowNum();
    }

    /** The last column holding data, or -1 for an empty sheet. */
    public int getLastColumn() {
        int last = -1;
        for (Row r : poiSheet) {
            last = Math.max(last, r.getLastCellNum() - 1);
        }
        return last;
    }

    public FormatEntry getCellFormat(int formatIndex) {
        return book.formats.get(formatIndex);
    }

    public FormatEntry getCellFormat(int row, int col) {
        return getCellFormat(formatIndex(row, col));
    }

    public int getActiveCellFormatIndex() {
        return formatIndex(getActiveRow(), getActiveColumn());
    }

    /** The format of the cell, else of its row, else of its column. */
    private int formatIndex(int row, int col) {
        org.apache.poi.ss.usermodel.Cell c = poiCell(row, col, false);
        if (c != null) {
            return c.getCellStyle().getIndex();
        }
        Row r = poiSheet.getRow(row);
        if (r != null && r.isFormatted()) {
            return r.getRowStyle().getIndex();
        }
        CellStyle style = poiSheet.getColumnStyle(col);
        return style != null ? style.getIndex() : 0;
    }

    /** 0 normal view, 1 page break preview, 2 page layout view. */
    public int getViewType() {
        if (poiSheet instanceof XSSFSheet) {
            CTSheetViews views = ((XSSFSheet) poiSheet).getCTWorksheet().getSheetViews();
            if (views != null && views.sizeOfSheetViewArray() > 0 && views.getSheetViewArray(0).isSetView()) {
                return views.getSheetViewArray(0).getView().intValue() - 1;
            }
        }
        return 0;
    }

    public boolean isPaneFrozen() {
        PaneInformation pane = poiSheet.getPaneInformation();
        return pane != null && pane.isFreezePane();
    }

    public boolean isProtected() {
        return protection.isProtected();
    }

    public boolean isRightToLeft() {
        return poiSheet.isRightToLeft();
    }

    /** The sheet's drawing objects (pictures, shapes, charts), read from the file on first use. */
    public ShapeContainer getDrawingContainer() {
        if (drawings == null) {
            drawings = new ShapeList();
            Drawing<?> drawing = poiSheet.getDrawingPatriarch();
            if (drawing != null) {
                for (Shape shape : drawing) {
                    // shape types of the drawing format: 75 picture frame, 1 rectangle
                    drawings.getShapeList().add(SheetDrawings.host(this, shape, anchor(shape.getAnchor())));
                }
            }
        }
        return drawings;
    }

    private ShapeAnchor anchor(ChildAnchor childAnchor) {
        ShapeAnchor anchor = new ShapeAnchor();
        if (childAnchor instanceof ClientAnchor) {
            ClientAnchor a = (ClientAnchor) childAnchor;
            AnchorBounds b = anchor._bounds;
            b._firstRow = a.getRow1();
            b._firstCol = a.getCol1();
            b._lastRow = a.getRow2();
            b._lastCol = a.getCol2();
            boolean xls = a instanceof HSSFClientAnchor; // .xls: dx in 1/1024 of the width, dy in 1/256 of the height
            b._left = xls ? a.getDx1() / 4 : (int) (a.getDx1() * 256L / Units.EMU_PER_PIXEL / Math.max(1, getColumnWidth(b._firstCol)));
            b._right = xls ? a.getDx2() / 4 : (int) (a.getDx2() * 256L / Units.EMU_PER_PIXEL / Math.max(1, getColumnWidth(b._lastCol)));
            b._top = xls ? a.getDy1() : (int) (a.getDy1() * 256L * 96 / 72 / Units.EMU_PER_POINT / Math.max(1, getRowHeight(b._firstRow)));
            b._bottom = xls ? a.getDy2() : (int) (a.getDy2() * 256L * 96 / 72 / Units.EMU_PER_POINT / Math.max(1, getRowHeight(b._lastRow)));
        }
        return anchor;
    }

    /**
     * Inserts count empty rows before row: the rows below move down with their cells (values, formulas as written,
     * formats), heights and merged regions, then "cellDataShifted" is fired; the references follow in
     * shiftFormulaReferences.
     */
    public void insertRows(int row, int count) {
        int maxRow = book.getLimits().getMaxRow();
        synchronized (book) {
            List<Object[]> cells = new ArrayList<>();
            Map<Integer, Integer> heights = new HashMap<>();
            for (int r = poiSheet.getLastRowNum(); r >= row; r--) {
                Row moved = poiSheet.getRow(r);
                if (moved == null) {
                    continue;
                }
                if (moved.getZeroHeight() || moved.getHeight() != poiSheet.getDefaultRowHeight()) {
                    heights.put(r + count, moved.getZeroHeight() ? -1 : (int) moved.getHeight());
                }
                for (org.apache.poi.ss.usermodel.Cell cell : moved) {
                    cells.add(new Object[] {r + count, cell.getColumnIndex(), cell.getCellType(), value(cell), cell.getCellStyle()});
                }
                poiSheet.removeRow(moved);
            }
            List<CellRangeAddress> regions = new ArrayList<>();
            List<Integer> dropped = new ArrayList<>();
            for (int i = 0; i < poiSheet.getNumMergedRegions(); i++) {
                CellRangeAddress m = poiSheet.getMergedRegion(i);
                if (m.getLastRow() >= row) { // below the new rows it moves, across them it grows
                    dropped.add(i);
                    regions.add(new CellRangeAddress(m.getFirstRow() + (m.getFirstRow() >= row ? count : 0),
                            m.getLastRow() + count, m.getFirstColumn(), m.getLastColumn()));
                }
            }
            poiSheet.removeMergedRegions(dropped);
            for (Object[] c : cells) {
                if ((Integer) c[0] <= maxRow) {
                    put(poiCell((Integer) c[0], (Integer) c[1], true), (CellType) c[2], c[3], (CellStyle) c[4]);
                }
            }
            for (Map.Entry<Integer, Integer> height : heights.entrySet()) {
                if (height.getKey() <= maxRow) {
                    Row r = poiSheet.getRow(height.getKey()) != null ? poiSheet.getRow(height.getKey()) : poiSheet.createRow(height.getKey());
                    r.setZeroHeight(height.getValue() < 0);
                    if (height.getValue() >= 0) {
                        r.setHeight(height.getValue().shortValue());
                    }
                }
            }
            for (CellRangeAddress region : regions) {
                if (region.getLastRow() <= maxRow) {
                    poiSheet.addMergedRegionUnsafe(region);
                }
            }
            book.recalculate();
            DocumentContext.forDocument(book).setModified(true);
        }
        book.firePropertyChange(this, "cellDataShifted", null, new CellBlock(row, maxRow, count));
    }

    private static Object value(org.apache.poi.ss.usermodel.Cell c) {
        switch (c.getCellType()) {
            case FORMULA: return c.getCellFormula();
            case NUMERIC: return c.getNumericCellValue();
            case STRING: return c.getRichStringCellValue();
            case BOOLEAN: return c.getBooleanCellValue();
            case ERROR: return c.getErrorCellValue();
            default: return null;
        }
    }

    private static void put(org.apache.poi.ss.usermodel.Cell c, CellType type, Object value, CellStyle style) {
        c.setCellStyle(style);
        switch (type) {
            case FORMULA: c.setCellFormula((String) value); break;
            case NUMERIC: c.setCellValue((Double) value); break;
            case STRING: c.setCellValue((RichTextString) value); break;
            case BOOLEAN: c.setCellValue((Boolean) value); break;
            case ERROR: c.setCellErrorValue((Byte) value); break;
            default: c.setBlank();
        }
    }
}
