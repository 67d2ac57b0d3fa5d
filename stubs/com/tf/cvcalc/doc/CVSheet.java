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

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.NameRecord;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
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
                    // shape types of the drawing format: 75 picture frame, 1 rectangle; a .xls cell comment is no drawing of the sheet
                    if (!(shape instanceof org.apache.poi.hssf.usermodel.HSSFComment)) {
                        drawings.getShapeList().add(SheetDrawings.host(this, shape, anchor(shape.getAnchor())));
                    }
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

    /** Runs a change of the sheet's rows, columns or cells through POI, marks the book modified, fires "cellData". */
    private void change(Runnable edit) {
        synchronized (book) {
            edit.run();
            DocumentContext.forDocument(book).setModified(true);
        }
        updater.forceUpdate();
        book.firePropertyChange(this, "cellData", null, this);
    }

    /** Deletes count rows from row; the rows below move up with their formulas, merged regions, links and comments. */
    public void deleteRows(int row, int count) {
        change(() -> {
            for (int r = row; r < row + count; r++) {
                if (poiSheet.getRow(r) != null) {
                    poiSheet.removeRow(poiSheet.getRow(r));
                }
            }
            if (poiSheet.getLastRowNum() >= row + count) {
                poiSheet.shiftRows(row + count, poiSheet.getLastRowNum(), -count);
            }
        });
    }

    /** Inserts count empty columns before col; the columns right of it move right. */
    public void insertColumns(int col, int count) {
        change(() -> poiSheet.shiftColumns(col, Math.max(col, getLastColumn()), count));
    }

    /** Deletes count columns from col; the columns right of them move left. */
    public void deleteColumns(int col, int count) {
        change(() -> {
            for (Row r : poiSheet) {
                for (int c = col; c < col + count; c++) {
                    if (r.getCell(c) != null) {
                        r.removeCell(r.getCell(c));
                    }
                }
            }
            if (getLastColumn() >= col + count) {
                poiSheet.shiftColumns(col + count, getLastColumn(), -count);
            }
        });
    }

    /** Inserts cells in range, moving the cells below it down (within its columns). */
    public void insertCells(CellRange range) {
        moveCells(range, range.lastRow - range.firstRow + 1);
    }

    /** Deletes the cells of range, moving the cells below it up (within its columns). */
    public void deleteCells(CellRange range) {
        moveCells(range, range.firstRow - range.lastRow - 1);
    }

    private void moveCells(CellRange range, int shift) {
        change(() -> {
            int last = getLastRow();
            boolean down = shift > 0;
            for (int r = down ? last : range.firstRow; down ? r >= range.firstRow : r <= last; r += down ? -1 : 1) {
                for (int c = range.firstCol; c <= range.lastCol; c++) {
                    org.apache.poi.ss.usermodel.Cell from = poiCell(r, c, false);
                    int to = r + shift;
                    if (!down && r <= range.lastRow) {
                        if (from != null) {
                            from.getRow().removeCell(from);
                        }
                    } else if (to >= 0) {
                        org.apache.poi.ss.usermodel.Cell old = poiCell(to, c, false);
                        if (old != null) {
                            old.getRow().removeCell(old);
                        }
                        if (from != null) {
                            put(poiCell(to, c, true), from.getCellType(), value(from), from.getCellStyle());
                            from.getRow().removeCell(from);
                        }
                    }
                }
            }
        });
    }

    public void setRowsHidden(int first, int last, boolean hidden) {
        change(() -> {
            for (int r = first; r <= last; r++) {
                (poiSheet.getRow(r) != null ? poiSheet.getRow(r) : poiSheet.createRow(r)).setZeroHeight(hidden);
            }
        });
    }

    public void setColumnsHidden(int first, int last, boolean hidden) {
        change(() -> {
            for (int c = first; c <= last; c++) {
                poiSheet.setColumnHidden(c, hidden);
            }
        });
    }

    /** Sets the rows' height in pixels at 96 dpi; -1 gives them the default height again. */
    public void setRowHeight(int first, int last, int px) {
        change(() -> {
            for (int r = first; r <= last; r++) {
                (poiSheet.getRow(r) != null ? poiSheet.getRow(r) : poiSheet.createRow(r)).setHeightInPoints(px < 0 ? -1 : px * 72f / 96);
            }
        });
    }

    /** Sets the columns' width in pixels at 96 dpi. */
    public void setColumnWidth(int first, int last, int px) {
        change(() -> {
            for (int c = first; c <= last; c++) {
                poiSheet.setColumnWidth(c, Math.min(255 * 256, px * 256 / 7));
            }
        });
    }

    /** Widens the columns to their widest content. */
    public void autoFitColumns(int first, int last) {
        change(() -> {
            for (int c = first; c <= last; c++) {
                poiSheet.autoSizeColumn(c);
            }
        });
    }

    /** Fills range from its first row: numbers of a two-row start continue the step, the rest is copied with references moved. */
    public void autoFill(CellRange range) {
        change(() -> {
            for (int c = range.firstCol; c <= range.lastCol; c++) {
                org.apache.poi.ss.usermodel.Cell first = poiCell(range.firstRow, c, false);
                org.apache.poi.ss.usermodel.Cell second = poiCell(range.firstRow + 1, c, false);
                boolean series = first != null && second != null && range.lastRow > range.firstRow + 1
                        && first.getCellType() == CellType.NUMERIC && second.getCellType() == CellType.NUMERIC;
                for (int r = range.firstRow + (series ? 2 : 1); first != null && r <= range.lastRow; r++) {
                    org.apache.poi.ss.usermodel.Cell to = poiCell(r, c, true);
                    to.setCellStyle(first.getCellStyle());
                    if (series) {
                        to.setCellValue(first.getNumericCellValue() + (r - range.firstRow) * (second.getNumericCellValue() - first.getNumericCellValue()));
                    } else {
                        put(to, first.getCellType(), value(first), first.getCellStyle());
                        refactorFormulae(new com.tf.spreadsheet.doc.PasteResult[] {new com.tf.spreadsheet.doc.PasteResult(this, new CellRange(r, c, r, c), r - range.firstRow, 0)});
                    }
                }
            }
        });
    }

    /** Sorts the rows of range (by column key) or its columns (by row key); blanks go last. */
    public void sort(CellRange range, boolean byRows, int key, boolean ascending) {
        change(() -> {
            int n = byRows ? range.lastRow - range.firstRow + 1 : range.lastCol - range.firstCol + 1;
            int m = byRows ? range.lastCol - range.firstCol + 1 : range.lastRow - range.firstRow + 1;
            List<Object[][]> lines = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                Object[][] line = new Object[m][];
                for (int j = 0; j < m; j++) {
                    org.apache.poi.ss.usermodel.Cell c = byRows ? poiCell(range.firstRow + i, range.firstCol + j, false)
                            : poiCell(range.firstRow + j, range.firstCol + i, false);
                    line[j] = c == null ? null : new Object[] {c.getCellType(), value(c), c.getCellStyle(),
                            c.getCellType() == CellType.NUMERIC ? (Object) c.getNumericCellValue() : getCellText(c.getRowIndex(), c.getColumnIndex())};
                }
                lines.add(line);
            }
            int k = key - (byRows ? range.firstCol : range.firstRow);
            lines.sort((a, b) -> {
                Object x = a[k] == null || "".equals(a[k][3]) ? null : a[k][3], y = b[k] == null || "".equals(b[k][3]) ? null : b[k][3];
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                int d = x instanceof Double && y instanceof Double ? Double.compare((Double) x, (Double) y)
                        : x instanceof Double ? -1 : y instanceof Double ? 1 : ((String) x).compareToIgnoreCase((String) y);
                return ascending ? d : -d;
            });
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < m; j++) {
                    int r = byRows ? range.firstRow + i : range.firstRow + j, c = byRows ? range.firstCol + j : range.firstCol + i;
                    Object[] v = lines.get(i)[j];
                    if (v != null) {
                        put(poiCell(r, c, true), (CellType) v[0], v[1], (CellStyle) v[2]);
                    } else if (poiCell(r, c, false) != null) {
                        poiCell(r, c, false).getRow().removeCell(poiCell(r, c, false));
                    }
                }
            }
        });
    }

    /** The cell's comment text, or null when it has none. */
    public String getComment(int row, int col) {
        org.apache.poi.ss.usermodel.Comment c = poiSheet.getCellComment(new org.apache.poi.ss.util.CellAddress(row, col));
        return c == null ? null : c.getString().getString();
    }

    /** Gives the cell a comment with text (by author), or removes its comment for null; fires "commentAddRemove". */
    public void setComment(int row, int col, String text, String author) {
        synchronized (book) {
            org.apache.poi.ss.usermodel.Cell cell = poiCell(row, col, true);
            cell.removeCellComment();
            if (text != null) {
                org.apache.poi.ss.usermodel.CreationHelper helper = book.workbook.getCreationHelper();
                ClientAnchor anchor = helper.createClientAnchor();
                anchor.setCol1(col + 1);
                anchor.setCol2(col + 3);
                anchor.setRow1(row);
                anchor.setRow2(row + 3);
                org.apache.poi.ss.usermodel.Comment comment = poiSheet.createDrawingPatriarch().createCellComment(anchor);
                comment.setString(helper.createRichTextString(text));
                comment.setAuthor(author);
                cell.setCellComment(comment);
            }
            DocumentContext.forDocument(book).setModified(true);
        }
        book.firePropertyChange(this, "commentAddRemove", null, getCell(row, col));
    }

    /** True when every comment of the sheet shows. */
    public boolean areCommentsVisible() {
        for (org.apache.poi.ss.usermodel.Comment c : poiSheet.getCellComments().values()) {
            if (!c.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** Shows or hides all comments of the sheet. */
    public void setCommentsVisible(boolean visible) {
        for (org.apache.poi.ss.usermodel.Comment c : poiSheet.getCellComments().values()) {
            c.setVisible(visible);
        }
        book.firePropertyChange(this, "commentAddRemove", null, null);
    }

    /** The cell's link address, or null when it has none. */
    public String getHyperlink(int row, int col) {
        org.apache.poi.ss.usermodel.Hyperlink link = poiSheet.getHyperlink(row, col);
        return link == null ? null : link.getAddress();
    }

    /** Links the cell to a web address (http..., mailto:...), or removes its link for null. */
    public void setHyperlink(int row, int col, String address) {
        change(() -> {
            org.apache.poi.ss.usermodel.Cell cell = poiCell(row, col, true);
            cell.removeHyperlink();
            if (address != null) {
                org.apache.poi.ss.usermodel.Hyperlink link = book.workbook.getCreationHelper().createHyperlink(
                        address.startsWith("mailto:") ? org.apache.poi.common.usermodel.HyperlinkType.EMAIL : org.apache.poi.common.usermodel.HyperlinkType.URL);
                link.setAddress(address);
                cell.setHyperlink(link);
            }
        });
    }

    /**
     * Protects the sheet with password (none for ""), allowing the selection options of allowed
     * (SheetProtection.SELECT_*; .xls sheets always allow them); a null password ends the protection.
     */
    public void protect(String password, int allowed) {
        change(() -> {
            poiSheet.protectSheet(password);
            if (password != null && poiSheet instanceof XSSFSheet) {
                ((XSSFSheet) poiSheet).lockSelectLockedCells((allowed & SheetProtection.SELECT_LOCKED_CELLS) == 0);
                ((XSSFSheet) poiSheet).lockSelectUnlockedCells((allowed & SheetProtection.SELECT_UNLOCKED_CELLS) == 0);
            }
        });
    }

    /** True when the protected sheet has no password or has password. */
    public boolean isPassword(String password) {
        if (poiSheet instanceof XSSFSheet) {
            org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetProtection p = ((XSSFSheet) poiSheet).getCTWorksheet().getSheetProtection();
            return !p.isSetPassword() && !p.isSetHashValue() || ((XSSFSheet) poiSheet).validateSheetPassword(password);
        }
        short hash = ((org.apache.poi.hssf.usermodel.HSSFSheet) poiSheet).getPassword();
        return hash == 0 || hash == (short) org.apache.poi.poifs.crypt.CryptoFunctions.createXorVerifier1(password);
    }

    /** Locks or unlocks (lock: 32768) or hides or shows the formulas of (16384) the cells of range. */
    public void setCellProtection(CellRange range, int what, boolean on) {
        change(() -> {
            for (int r = range.firstRow; r <= range.lastRow; r++) {
                for (int c = range.firstCol; c <= range.lastCol; c++) {
                    org.apache.poi.ss.usermodel.Cell cell = poiCell(r, c, true);
                    CellStyle style = book.workbook.createCellStyle();
                    style.cloneStyleFrom(cell.getCellStyle());
                    if (what == 32768) {
                        style.setLocked(on);
                    } else {
                        style.setHidden(on);
                    }
                    cell.setCellStyle(style);
                }
            }
        });
    }


    /** Freezes the cols left columns and the rows top rows; 0, 0 unfreezes. */
    public void freezePanes(int cols, int rows) {
        change(() -> poiSheet.createFreezePane(cols, rows));
    }

    public void setRightToLeft(boolean rightToLeft) {
        change(() -> poiSheet.setRightToLeft(rightToLeft));
    }

    /** Gives the sheet an auto filter on range, or (null) removes it and shows its rows again. */
    public void setAutoFilter(CellRange range) {
        change(() -> {
            if (range != null) {
                poiSheet.setAutoFilter(new CellRangeAddress(range.firstRow, range.lastRow, range.firstCol, range.lastCol));
            } else {
                showAllRows();
                if (poiSheet instanceof XSSFSheet) {
                    ((XSSFSheet) poiSheet).getCTWorksheet().unsetAutoFilter();
                }
                for (org.apache.poi.ss.usermodel.Name name : new ArrayList<>(book.workbook.getAllNames())) {
                    if ("_FilterDatabase".equals(name.getNameName()) && name.getSheetIndex() == getIndex()) {
                        book.workbook.removeName(name);
                    }
                }
                for (int i = poiSheet instanceof XSSFSheet ? -1 : records().getNumNames() - 1; i >= 0; i--) {
                    if (records().getNameRecord(i) == filterName()) {
                        records().removeName(i);
                    }
                }
            }
            autoFilter = AutoFilter.read(this);
        });
    }

    /** The range of the sheet's auto filter, or null. */
    public CellRange getAutoFilterRange() {
        if (poiSheet instanceof XSSFSheet) {
            XSSFSheet s = (XSSFSheet) poiSheet;
            CellRangeAddress a = s.getCTWorksheet().isSetAutoFilter() ? CellRangeAddress.valueOf(s.getCTWorksheet().getAutoFilter().getRef()) : null;
            return a == null ? null : new CellRange(a.getFirstRow(), a.getFirstColumn(), a.getLastRow(), a.getLastColumn());
        }
        NameRecord name = filterName();
        if (name != null) {
            AreaPtgBase a = (AreaPtgBase) name.getNameDefinition()[0];
            return new CellRange(a.getFirstRow(), a.getFirstColumn(), a.getLastRow(), a.getLastColumn());
        }
        return null;
    }

    /** The .xls filter's name: HSSF adds it to the workbook's records alone, not to the names it lists. */
    private NameRecord filterName() {
        return records().getSpecificBuiltinRecord(NameRecord.BUILTIN_FILTER_DB, getIndex() + 1);
    }

    private InternalWorkbook records() {
        return ((HSSFWorkbook) book.workbook).getInternalWorkbook();
    }

    /** Shows every row of the auto filter range again. */
    public void showAll() {
        AutoFilter f = (AutoFilter) autoFilter;
        for (int i = 0; f != null && i < f.getColumnCount(); i++) {
            f.getColumn(i).kept = null;
        }
        CellRange range = getAutoFilterRange();
        filter(range == null ? 0 : range.firstCol, null);
    }

    /** Column col of the auto filter keeps the rows reading one of kept (null: all); rows any column drops hide. */
    public void filter(int col, java.util.List<Object> kept) {
        CellRange range = getAutoFilterRange();
        change(() -> {
            AutoFilter f = (AutoFilter) autoFilter;
            if (range == null) {
                showAllRows();
                return;
            }
            f.getColumn(col - range.firstCol).kept = kept;
            org.w3c.dom.Element af = poiSheet instanceof XSSFSheet ? (org.w3c.dom.Element) ((XSSFSheet) poiSheet).getCTWorksheet().getAutoFilter().getDomNode() : null;
            while (af != null && af.getFirstChild() != null) {
                af.removeChild(af.getFirstChild());
            }
            for (int r = range.firstRow + 1; r <= range.lastRow; r++) {
                boolean hidden = false;
                for (int c = 0; c < f.getColumnCount(); c++) {
                    hidden |= f.getColumn(c).kept != null && !f.getColumn(c).kept.contains(getCellText(r, range.firstCol + c));
                }
                if (hidden || poiSheet.getRow(r) != null) {
                    (poiSheet.getRow(r) != null ? poiSheet.getRow(r) : poiSheet.createRow(r)).setZeroHeight(hidden);
                }
            }
            for (int c = 0; af != null && c < f.getColumnCount(); c++) {
                if (f.getColumn(c).kept != null) {
                    org.w3c.dom.Element column = (org.w3c.dom.Element) af.appendChild(af.getOwnerDocument().createElementNS(af.getNamespaceURI(), "filterColumn"));
                    column.setAttribute("colId", String.valueOf(c));
                    org.w3c.dom.Node filters = column.appendChild(af.getOwnerDocument().createElementNS(af.getNamespaceURI(), "filters"));
                    for (Object value : f.getColumn(c).kept) {
                        ((org.w3c.dom.Element) filters.appendChild(af.getOwnerDocument().createElementNS(af.getNamespaceURI(), "filter"))).setAttribute("val", String.valueOf(value));
                    }
                }
            }
        });
    }

    private void showAllRows() {
        CellRange range = getAutoFilterRange();
        for (int r = range == null ? 0 : range.firstRow + 1; range != null && r <= Math.max(range.lastRow, getLastRow()); r++) {
            if (poiSheet.getRow(r) != null) {
                poiSheet.getRow(r).setZeroHeight(false);
            }
        }
    }
}
