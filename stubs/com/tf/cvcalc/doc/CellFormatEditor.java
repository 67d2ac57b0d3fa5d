// Stands in for the spreadsheet engine's cell-format editing: fonts, alignment, borders, fills, number formats,
// merging, clearing and copying of cells, done on the workbook's Apache POI cells and styles.
package com.tf.cvcalc.doc;

import com.tf.common.framework.context.DocumentContext;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class CellFormatEditor {
    private CellFormatEditor() {
    }

    /** A font's attributes, changed and then found or made in the workbook. */
    public static class FontSpec {
        public boolean bold, italic, strikeout;
        public byte underline;
        public short typeOffset, height, color;
        public String name;
    }

    /** The cells of range, made where missing; whole rows or columns stop at the used area. */
    public static List<Cell> cells(CVSheet sheet, CellRange range) {
        int lastRow = range.lastRow >= sheet.getBook().getLimits().getMaxRow() ? Math.max(range.firstRow, sheet.getLastRow()) : range.lastRow;
        int lastCol = range.lastCol >= sheet.getBook().getLimits().getMaxColumn() ? Math.max(range.firstCol, sheet.getLastColumn()) : range.lastCol;
        List<Cell> cells = new ArrayList<>();
        for (int r = range.firstRow; r <= lastRow; r++) {
            for (int c = range.firstCol; c <= lastCol; c++) {
                cells.add(CellUtil.getCell(CellUtil.getRow(r, sheet.poiSheet), c));
            }
        }
        return cells;
    }

    /** Sets the style properties on every cell of ranges (styles are shared where equal) and fires "cellFormat". */
    public static void setProperties(CVSheet sheet, CellRange[] ranges, Map<CellPropertyType, Object> properties) {
        synchronized (sheet.getBook()) {
            for (CellRange range : ranges) {
                for (Cell cell : cells(sheet, range)) {
                    CellUtil.setCellStylePropertiesEnum(cell, properties);
                }
            }
        }
        changed(sheet, "cellFormat");
    }

    public static void setProperty(CVSheet sheet, CellRange[] ranges, CellPropertyType type, Object value) {
        setProperties(sheet, ranges, Map.of(type, value));
    }

    /** The font of the cell's format. */
    public static Font getFont(CVSheet sheet, int row, int col) {
        return sheet.getBook().workbook.getFontAt(getStyle(sheet, row, col).getFontIndex());
    }

    /** The format of the cell (the default one for a cell not there). */
    public static CellStyle getStyle(CVSheet sheet, int row, int col) {
        Row r = sheet.poiSheet.getRow(row);
        Cell c = r == null ? null : r.getCell(col);
        return c == null ? sheet.getBook().workbook.getCellStyleAt(0) : c.getCellStyle();
    }

    /** Changes the font of every cell of ranges with edit. */
    public static void editFont(CVSheet sheet, CellRange[] ranges, Consumer<FontSpec> edit) {
        Workbook wb = sheet.getBook().workbook;
        synchronized (sheet.getBook()) {
            for (CellRange range : ranges) {
                for (Cell cell : cells(sheet, range)) {
                    Font f = wb.getFontAt(cell.getCellStyle().getFontIndex());
                    FontSpec s = new FontSpec();
                    s.bold = f.getBold();
                    s.italic = f.getItalic();
                    s.strikeout = f.getStrikeout();
                    s.underline = f.getUnderline();
                    s.typeOffset = f.getTypeOffset();
                    s.height = f.getFontHeight();
                    s.color = f.getColor();
                    s.name = f.getFontName();
                    edit.accept(s);
                    Font font = wb.findFont(s.bold, s.color, s.height, s.name, s.italic, s.strikeout, s.typeOffset, s.underline);
                    if (font == null) {
                        font = wb.createFont();
                        font.setBold(s.bold);
                        font.setItalic(s.italic);
                        font.setStrikeout(s.strikeout);
                        font.setUnderline(s.underline);
                        font.setTypeOffset(s.typeOffset);
                        font.setFontHeight(s.height);
                        font.setColor(s.color);
                        font.setFontName(s.name);
                    }
                    CellUtil.setCellStyleProperty(cell, CellPropertyType.FONT, font.getIndex());
                }
            }
        }
        changed(sheet, "cellFormat");
    }

    /** The palette index nearest to the colour rgb (0xRRGGBB). */
    public static short colorIndex(int rgb) {
        short best = 8;
        long bestDistance = Long.MAX_VALUE;
        for (HSSFColor color : HSSFColor.getIndexHash().values()) {
            short[] t = color.getTriplet();
            long dr = t[0] - (rgb >> 16 & 255), dg = t[1] - (rgb >> 8 & 255), db = t[2] - (rgb & 255);
            long d = dr * dr + dg * dg + db * db;
            if (d < bestDistance && color.getIndex() < 64) {
                bestDistance = d;
                best = color.getIndex();
            }
        }
        return best;
    }

    /** Merges each range into one cell, keeping the first cell's content, or splits the merged regions touching it. */
    public static void merge(CVSheet sheet, CellRange[] ranges, boolean merge) {
        synchronized (sheet.getBook()) {
            for (CellRange range : ranges) {
                List<Integer> dropped = new ArrayList<>();
                for (int i = 0; i < sheet.poiSheet.getNumMergedRegions(); i++) {
                    CellRangeAddress m = sheet.poiSheet.getMergedRegion(i);
                    if (m.intersects(new CellRangeAddress(range.firstRow, range.lastRow, range.firstCol, range.lastCol))) {
                        dropped.add(i);
                    }
                }
                sheet.poiSheet.removeMergedRegions(dropped);
                if (merge && (range.firstRow != range.lastRow || range.firstCol != range.lastCol)) {
                    for (Cell cell : cells(sheet, range)) {
                        if (cell.getRowIndex() != range.firstRow || cell.getColumnIndex() != range.firstCol) {
                            cell.setBlank();
                        }
                    }
                    sheet.poiSheet.addMergedRegion(new CellRangeAddress(range.firstRow, range.lastRow, range.firstCol, range.lastCol));
                }
            }
        }
        changed(sheet, "merge");
    }

    /** Empties the cells of ranges of their content, their format or both. */
    public static void clear(CVSheet sheet, CellRange[] ranges, boolean contents, boolean formats) {
        synchronized (sheet.getBook()) {
            for (CellRange range : ranges) {
                for (Cell cell : cells(sheet, range)) {
                    if (contents) {
                        cell.setBlank();
                    }
                    if (formats) {
                        cell.setCellStyle(null);
                    }
                }
            }
        }
        changed(sheet, contents ? "cellData" : "cellFormat");
    }

    /**
     * Puts the cells of source (on sheet from) into to from (row, col) on: values and formulas as written, and
     * formats; with formatsOnly just the formats.
     */
    public static void copy(CVSheet from, CellRange source, CVSheet to, int row, int col, boolean formatsOnly) {
        synchronized (to.getBook()) {
            List<Object[]> copied = new ArrayList<>();
            for (int r = source.firstRow; r <= source.lastRow; r++) {
                Row sr = from.poiSheet.getRow(r);
                for (int c = source.firstCol; c <= source.lastCol; c++) {
                    Cell s = sr != null ? sr.getCell(c) : null;
                    copied.add(new Object[] {r - source.firstRow + row, c - source.firstCol + col, s == null ? null : s.getCellStyle(),
                            s == null ? CellType.BLANK : s.getCellType(), s == null ? null : value(s)});
                }
            }
            for (Object[] c : copied) {
                Cell cell = CellUtil.getCell(CellUtil.getRow((Integer) c[0], to.poiSheet), (Integer) c[1]);
                cell.setCellStyle((CellStyle) c[2]);
                if (!formatsOnly) {
                    switch ((CellType) c[3]) {
                        case FORMULA: cell.setCellFormula((String) c[4]); break;
                        case NUMERIC: cell.setCellValue((Double) c[4]); break;
                        case STRING: cell.setCellValue((String) c[4]); break;
                        case BOOLEAN: cell.setCellValue((Boolean) c[4]); break;
                        case ERROR: cell.setCellErrorValue((Byte) c[4]); break;
                        default: cell.setBlank();
                    }
                }
            }
            to.getBook().recalculate();
            DocumentContext.forDocument(to.getBook()).setModified(true);
        }
    }

    private static Object value(Cell c) {
        switch (c.getCellType()) {
            case FORMULA: return c.getCellFormula();
            case NUMERIC: return c.getNumericCellValue();
            case STRING: return c.getStringCellValue();
            case BOOLEAN: return c.getBooleanCellValue();
            case ERROR: return c.getErrorCellValue();
            default: return null;
        }
    }

    /** The book is modified; name is fired with the sheet. */
    public static void changed(CVSheet sheet, String name) {
        sheet.getBook().recalculate();
        DocumentContext.forDocument(sheet.getBook()).setModified(true);
        sheet.getBook().firePropertyChange(sheet, name, null, null);
    }
}
