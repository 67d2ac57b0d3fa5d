// Stands in for the spreadsheet engine's workbook (com.tf.cvcalc.doc.CVBook): an .xls, .xlsx or .xlsm workbook held in
// Apache POI (HSSF / XSSF) with its formula evaluator. Saving writes the edits to .xls, .xlsx or .xlsm.
package com.tf.cvcalc.doc;

import com.tf.calc.doc.MergeTable;
import com.tf.common.api.Document;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.i18n.LocaleProvider;
import com.tf.spreadsheet.doc.SheetReferenceTable;
import com.tf.spreadsheet.doc.SpreadsheetBook;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaParsingWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbookType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CVBook extends SpreadsheetBook implements Document, BookModel {
    /** Save filter ids: the format a book was read from or is saved as. */
    public static final int FILTER_XLS = 252, FILTER_XLSX = 254, FILTER_XLSM = 255;

    public final SheetReferenceTable sheetReferences = new SheetReferenceTable();
    /** Gives the range a cell stands for in the active sheet: its merged region or the cell alone. */
    public final MergeTable rangeProvider;
    final FormulaEvaluator evaluator;
    final DataFormatter formatter = new DataFormatter(LocaleProvider.getLocale());
    private final List<CVSheet> sheets = new ArrayList<>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private final BookProperties properties = new BookProperties();
    private final Map<String, CellStyle> derivedStyles = new HashMap<>();
    private int activeSheet;

    public CVBook(Workbook workbook) {
        super(workbook);
        evaluator = workbook.getCreationHelper().createFormulaEvaluator();
        evaluator.setIgnoreMissingWorkbooks(true);
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            sheets.add(new CVSheet(this, workbook.getSheetAt(i)));
        }
        activeSheet = Math.max(0, Math.min(workbook.getActiveSheetIndex(), sheets.size() - 1));
        mergeTable = rangeProvider = new MergeTable(this, null);
        properties.put("int FilterID", workbook instanceof HSSFWorkbook ? FILTER_XLS
                : ((XSSFWorkbook) workbook).getWorkbookType() == XSSFWorkbookType.XLSM ? FILTER_XLSM : FILTER_XLSX);
    }

    /**
     * Reads the workbook at path (.xls, .xlsx, .xlsm). Its context gets the path and whether the file is read-only.
     * @throws IOException when the file can't be read or is damaged
     * @throws EncryptedDocumentException when it needs a password
     */
    public static CVBook load(String path) throws IOException {
        File file = new File(path);
        Workbook workbook;
        try (InputStream in = new FileInputStream(file)) {
            workbook = WorkbookFactory.create(in);
        } catch (EncryptedDocumentException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IOException("Damaged workbook: " + path, e);
        }
        CVBook book = new CVBook(workbook);
        DocumentContext context = DocumentContext.forDocument(book);
        context.setDocumentPath(path);
        context.setReadOnly(!file.canWrite());
        return book;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    public CVSheet getSheet(int index) {
        return sheets.get(index);
    }

    public CVSheet getActiveSheet() {
        return sheets.get(activeSheet);
    }

    public int getActiveSheetIndex() {
        return activeSheet;
    }

    /** Makes sheet index the active one and fires "activeSheet" with it. */
    public void setActiveSheet(int index) {
        CVSheet old = getActiveSheet();
        activeSheet = index;
        firePropertyChange(this, "activeSheet", old, getActiveSheet());
    }

    /** The index of the sheet whose cell takes the formula being entered: the active sheet. */
    public int getFormulaCellIndex() {
        return activeSheet;
    }

    public BookModel getBookModel() {
        return this;
    }

    public BookProperties getProperties() {
        return properties;
    }

    public int getSheetType() {
        return workbook.getSheetAt(activeSheet) instanceof org.apache.poi.xssf.usermodel.XSSFChartSheet ? 2 : 0;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    /** Tells the book's listeners of a change; source is the book or the sheet that changed. */
    public void firePropertyChange(Object source, String name, Object oldValue, Object newValue) {
        listeners.firePropertyChange(new PropertyChangeEvent(source, name, oldValue, newValue));
    }

    /** Drops all computed formula results; they are computed again when next shown. */
    public void recalculate() {
        evaluator.clearAllCachedResultValues();
    }

    /** The workbook as POI's formula parser and renderer see it. */
    public FormulaParsingWorkbook parsingWorkbook() {
        return workbook instanceof HSSFWorkbook ? HSSFEvaluationWorkbook.create((HSSFWorkbook) workbook)
                : XSSFEvaluationWorkbook.create((XSSFWorkbook) workbook);
    }

    /** A format like base but showing numbers with format; made once per base and format. */
    CellStyle styleWithFormat(CellStyle base, String format) {
        return derivedStyles.computeIfAbsent(base.getIndex() + format, key -> {
            CellStyle style = workbook.createCellStyle();
            style.cloneStyleFrom(base);
            style.setDataFormat(workbook.createDataFormat().getFormat(format));
            return style;
        });
    }

    /**
     * Writes the book to path in the format its extension names (.xls, .xlsm, else .xlsx), with the formula results
     * computed and the active sheet and cells kept. The context then holds path, unmodified; "saved" is fired (on
     * the calling thread) with path.
     */
    public synchronized void save(String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        int filter = lower.endsWith(".xls") ? FILTER_XLS : lower.endsWith(".xlsm") ? FILTER_XLSM : FILTER_XLSX;
        for (CVSheet sheet : sheets) {
            sheet.poiSheet.setActiveCell(new CellAddress(sheet.getActiveRow(), sheet.getActiveColumn()));
        }
        workbook.setActiveSheet(activeSheet);
        workbook.setSelectedTab(activeSheet);
        Workbook out = workbook;
        if ((filter == FILTER_XLS) != (workbook instanceof HSSFWorkbook)) {
            out = convert(workbook, filter == FILTER_XLS ? new HSSFWorkbook() : new XSSFWorkbook());
        }
        if (out instanceof XSSFWorkbook) {
            ((XSSFWorkbook) out).setWorkbookType(filter == FILTER_XLSM ? XSSFWorkbookType.XLSM : XSSFWorkbookType.XLSX);
        }
        out.setForceFormulaRecalculation(true);
        FormulaEvaluator eval = out == workbook ? evaluator : out.getCreationHelper().createFormulaEvaluator();
        for (Sheet sheet : out) {
            for (Row row : sheet) {
                for (Cell cell : row) {
                    if (cell.getCellType() == CellType.FORMULA) {
                        try {
                            eval.evaluateFormulaCell(cell);
                        } catch (RuntimeException e) {
                            // POI can't compute it: the file keeps the last stored result
                        }
                    }
                }
            }
        }
        File file = new File(path), temp = new File(path + ".tmp");
        try (OutputStream os = new FileOutputStream(temp)) {
            out.write(os);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Can't write " + path);
        }
        DocumentContext context = DocumentContext.forDocument(this);
        context.setDocumentPath(path);
        context.setModified(false);
        context.setReadOnly(false);
        properties.put("int FilterID", filter);
        firePropertyChange(this, "saved", null, path);
    }

    /** Copies src into dst (of the other format): sheets, values, formulas, formats, sizes, merged cells, frozen panes. */
    private static Workbook convert(Workbook src, Workbook dst) {
        SpreadsheetVersion v = dst.getSpreadsheetVersion();
        Map<Integer, CellStyle> styles = new HashMap<>();
        for (Sheet s : src) {
            dst.createSheet(s.getSheetName()); // all sheets first, for formulas that refer to later ones
        }
        for (int i = 0; i < src.getNumberOfSheets(); i++) {
            Sheet s = src.getSheetAt(i), d = dst.getSheetAt(i);
            dst.setSheetVisibility(i, src.getSheetVisibility(i));
            d.setDefaultColumnWidth(s.getDefaultColumnWidth());
            d.setDefaultRowHeight(s.getDefaultRowHeight());
            d.setRightToLeft(s.isRightToLeft());
            int lastCol = -1;
            for (Row r : s) {
                if (r.getRowNum() > v.getLastRowIndex()) {
                    break;
                }
                Row dr = d.createRow(r.getRowNum());
                dr.setHeight(r.getHeight());
                dr.setZeroHeight(r.getZeroHeight());
                for (Cell c : r) {
                    if (c.getColumnIndex() > v.getLastColumnIndex()) {
                        break;
                    }
                    Cell dc = dr.createCell(c.getColumnIndex());
                    dc.setCellStyle(styles.computeIfAbsent((int) c.getCellStyle().getIndex(), k -> copyStyle(src, c.getCellStyle(), dst)));
                    copyValue(c, dc);
                    lastCol = Math.max(lastCol, c.getColumnIndex());
                }
            }
            for (int c = 0; c <= lastCol; c++) {
                d.setColumnWidth(c, Math.min(s.getColumnWidth(c), 255 * 256));
                d.setColumnHidden(c, s.isColumnHidden(c));
            }
            for (CellRangeAddress m : s.getMergedRegions()) {
                if (m.getLastRow() <= v.getLastRowIndex() && m.getLastColumn() <= v.getLastColumnIndex()) {
                    d.addMergedRegionUnsafe(m);
                }
            }
            PaneInformation pane = s.getPaneInformation();
            if (pane != null && pane.isFreezePane()) {
                d.createFreezePane(pane.getVerticalSplitPosition(), pane.getHorizontalSplitPosition());
            }
            if (s.getActiveCell() != null) {
                d.setActiveCell(s.getActiveCell());
            }
        }
        dst.setActiveSheet(src.getActiveSheetIndex());
        return dst;
    }

    private static CellStyle copyStyle(Workbook src, CellStyle s, Workbook dst) {
        CellStyle d = dst.createCellStyle();
        d.setDataFormat(dst.createDataFormat().getFormat(s.getDataFormatString()));
        d.setAlignment(s.getAlignment());
        d.setVerticalAlignment(s.getVerticalAlignment());
        d.setWrapText(s.getWrapText());
        d.setIndention(s.getIndention());
        d.setRotation(s.getRotation());
        d.setLocked(s.getLocked());
        d.setHidden(s.getHidden());
        d.setBorderTop(s.getBorderTop());
        d.setBorderBottom(s.getBorderBottom());
        d.setBorderLeft(s.getBorderLeft());
        d.setBorderRight(s.getBorderRight());
        d.setFillPattern(s.getFillPattern());
        d.setFillForegroundColor(s.getFillForegroundColor());
        d.setFillBackgroundColor(s.getFillBackgroundColor());
        Font f = src.getFontAt(s.getFontIndex()), g = dst.createFont();
        g.setFontName(f.getFontName());
        g.setFontHeight(f.getFontHeight());
        g.setBold(f.getBold());
        g.setItalic(f.getItalic());
        g.setUnderline(f.getUnderline());
        g.setStrikeout(f.getStrikeout());
        g.setColor(f.getColor());
        d.setFont(g);
        return d;
    }

    private static void copyValue(Cell from, Cell to) {
        switch (from.getCellType()) {
            case FORMULA:
                try {
                    to.setCellFormula(from.getCellFormula());
                    return;
                } catch (RuntimeException e) {
                    // not a formula of the other format: its last result is kept as a value
                }
                switch (from.getCachedFormulaResultType()) {
                    case NUMERIC: to.setCellValue(from.getNumericCellValue()); break;
                    case STRING: to.setCellValue(from.getStringCellValue()); break;
                    case BOOLEAN: to.setCellValue(from.getBooleanCellValue()); break;
                    case ERROR: to.setCellErrorValue(from.getErrorCellValue()); break;
                    default: to.setBlank();
                }
                break;
            case NUMERIC: to.setCellValue(from.getNumericCellValue()); break;
            case STRING: to.setCellValue(from.getStringCellValue()); break;
            case BOOLEAN: to.setCellValue(from.getBooleanCellValue()); break;
            case ERROR: to.setCellErrorValue(from.getErrorCellValue()); break;
            default: to.setBlank();
        }
    }

    /** Makes a new empty sheet at index ("Sheet" and the next free number), active; fires "sheetListModified", "activeSheet". */
    public void insertSheet(int index) {
        int n = sheets.size() + 1;
        while (workbook.getSheet("Sheet" + n) != null) {
            n++;
        }
        sheetAdded(workbook.createSheet("Sheet" + n), index);
    }

    /** Copies the sheet at index next to it ("Name (2)"), active; fires "sheetListModified". */
    public void copySheet(int index) {
        sheetAdded(workbook.cloneSheet(index), index + 1);
    }

    private void sheetAdded(Sheet sheet, int index) {
        workbook.setSheetOrder(sheet.getSheetName(), index);
        sheets.add(index, new CVSheet(this, sheet));
        sheetListChanged(index);
    }

    /** Deletes the sheet at index; fires "sheetListModified". */
    public void deleteSheet(int index) {
        workbook.removeSheetAt(index);
        sheets.remove(index);
        sheetListChanged(Math.min(index, sheets.size() - 1));
    }

    /** Hides or shows the sheet at index; the active sheet moves off a hidden one. Fires "sheetVisibility", "activeSheet". */
    public void setSheetHidden(int index, boolean hidden) {
        if (hidden) {
            for (int i = 0; i < sheets.size(); i++) {
                if (i != index && !sheets.get(i).isHidden()) {
                    activeSheet = i;
                    break;
                }
            }
        }
        workbook.setSheetHidden(index, hidden);
        DocumentContext.forDocument(this).setModified(true);
        firePropertyChange(this, "sheetVisibility", null, index);
        firePropertyChange(this, "activeSheet", null, getActiveSheet());
    }

    private void sheetListChanged(int active) {
        activeSheet = active;
        recalculate();
        DocumentContext.forDocument(this).setModified(true);
        firePropertyChange(this, "sheetListModified", null, null);
        firePropertyChange(this, "activeSheet", null, getActiveSheet());
    }
}
