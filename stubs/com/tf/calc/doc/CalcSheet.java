// Stands in for the spreadsheet engine's sheet type (com.tf.calc.doc.CalcSheet): makes the workbook's formula
// references follow cells that moved, with Apache POI's formula parser and shifter. CVSheet is the worksheet.
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.PasteResult;
import com.tf.spreadsheet.doc.Sheet;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaParser;
import org.apache.poi.ss.formula.FormulaParsingWorkbook;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaRenderingWorkbook;
import org.apache.poi.ss.formula.FormulaShifter;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.AreaErrPtg;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.RefErrorPtg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

import java.util.function.BiPredicate;

public abstract class CalcSheet extends Sheet {

    protected CalcSheet(CVBook book, org.apache.poi.ss.usermodel.Sheet poiSheet) {
        super(book, poiSheet);
    }

    /** Shifts the references of every formula of the book that point into block's moved rows of this sheet. */
    public void shiftFormulaReferences(CellBlock block) {
        synchronized (book) {
            FormulaParsingWorkbook ew = book.parsingWorkbook();
            String name = poiSheet.getSheetName();
            int ext = ew.getExternalSheetIndex(name);
            SpreadsheetVersion v = book.workbook.getSpreadsheetVersion();
            FormulaShifter shifter = FormulaShifter.createForRowShift(ext, name, block.first, block.last, block.shift, v);
            rewriteFormulas(book, ew, (ptgs, sheet) -> shifter.adjustFormula(ptgs,
                    sheet < 0 ? -1 : ew.getExternalSheetIndex(book.workbook.getSheetName(sheet))));
        }
        ((CVSheet) this).updater.forceUpdate();
    }

    /** Moves the relative references of each pasted formula by the distance it was pasted from its source. */
    public void refactorFormulae(PasteResult[] results) {
        synchronized (book) {
            FormulaParsingWorkbook ew = book.parsingWorkbook();
            SpreadsheetVersion v = book.workbook.getSpreadsheetVersion();
            for (PasteResult result : results) {
                int sheet = book.workbook.getSheetIndex(result.sheet.poiSheet);
                for (int r = result.target.firstRow; r <= result.target.lastRow; r++) {
                    Row row = result.sheet.poiSheet.getRow(r);
                    for (int c = result.target.firstCol; row != null && c <= result.target.lastCol; c++) {
                        Cell cell = row.getCell(c);
                        if (cell != null) {
                            rewrite(ew, cell, sheet, (ptgs, s) -> offsetRelative(ptgs, result.rowOffset, result.colOffset, v));
                        }
                    }
                }
            }
        }
        ((CVSheet) this).updater.forceUpdate();
    }

    /** Runs fix on the parsed formula of every formula cell and defined name of book; writes back what it changed. */
    public static void rewriteFormulas(CVBook book, FormulaParsingWorkbook ew, BiPredicate<Ptg[], Integer> fix) {
        Workbook wb = book.workbook;
        for (int s = 0; s < wb.getNumberOfSheets(); s++) {
            for (Row row : wb.getSheetAt(s)) {
                for (Cell cell : row) {
                    rewrite(ew, cell, s, fix);
                }
            }
        }
        for (Name name : wb.getAllNames()) {
            try {
                Ptg[] ptgs = FormulaParser.parse(name.getRefersToFormula(), ew, FormulaType.NAMEDRANGE, name.getSheetIndex());
                if (fix.test(ptgs, -1)) {
                    name.setRefersToFormula(FormulaRenderer.toFormulaString((FormulaRenderingWorkbook) ew, ptgs));
                }
            } catch (RuntimeException e) {
                // a name POI can't parse (or one without a formula) keeps its text
            }
        }
    }

    private static void rewrite(FormulaParsingWorkbook ew, Cell cell, int sheet, BiPredicate<Ptg[], Integer> fix) {
        if (cell.getCellType() != CellType.FORMULA) {
            return;
        }
        try {
            Ptg[] ptgs = FormulaParser.parse(cell.getCellFormula(), ew, FormulaType.CELL, sheet);
            if (fix.test(ptgs, sheet)) {
                cell.setCellFormula(FormulaRenderer.toFormulaString((FormulaRenderingWorkbook) ew, ptgs));
            }
        } catch (RuntimeException e) {
            // a formula POI can't parse keeps its text
        }
    }

    /** Moves relative references by (dr, dc); whole rows or columns stay whole; what falls off the sheet becomes #REF!. */
    static boolean offsetRelative(Ptg[] ptgs, int dr, int dc, SpreadsheetVersion v) {
        int maxRow = v.getLastRowIndex(), maxCol = v.getLastColumnIndex();
        boolean changed = false;
        for (int i = 0; i < ptgs.length; i++) {
            if (ptgs[i] instanceof RefPtgBase) {
                RefPtgBase ref = (RefPtgBase) ptgs[i];
                int row = ref.getRow() + (ref.isRowRelative() ? dr : 0);
                int col = ref.getColumn() + (ref.isColRelative() ? dc : 0);
                if (row < 0 || row > maxRow || col < 0 || col > maxCol) {
                    ptgs[i] = new RefErrorPtg();
                } else {
                    ref.setRow(row);
                    ref.setColumn(col);
                }
                changed |= dr != 0 && ref.isRowRelative() || dc != 0 && ref.isColRelative();
            } else if (ptgs[i] instanceof AreaPtgBase) {
                AreaPtgBase area = (AreaPtgBase) ptgs[i];
                boolean wholeCols = area.getFirstRow() == 0 && area.getLastRow() == maxRow;
                boolean wholeRows = area.getFirstColumn() == 0 && area.getLastColumn() == maxCol;
                int r1 = area.getFirstRow() + (area.isFirstRowRelative() && !wholeCols ? dr : 0);
                int r2 = area.getLastRow() + (area.isLastRowRelative() && !wholeCols ? dr : 0);
                int c1 = area.getFirstColumn() + (area.isFirstColRelative() && !wholeRows ? dc : 0);
                int c2 = area.getLastColumn() + (area.isLastColRelative() && !wholeRows ? dc : 0);
                if (Math.min(r1, r2) < 0 || Math.max(r1, r2) > maxRow || Math.min(c1, c2) < 0 || Math.max(c1, c2) > maxCol) {
                    ptgs[i] = new AreaErrPtg();
                    changed = true;
                } else if (r1 != area.getFirstRow() || r2 != area.getLastRow() || c1 != area.getFirstColumn() || c2 != area.getLastColumn()) {
                    area.setFirstRow(r1);
                    area.setLastRow(r2);
                    area.setFirstColumn(c1);
                    area.setLastColumn(c2);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
