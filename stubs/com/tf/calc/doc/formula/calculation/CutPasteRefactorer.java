// Stands in for the spreadsheet engine's cut-and-paste fix-up (com.tf.calc.doc.formula.calculation.CutPasteRefactorer):
// after cells were moved, the workbook's references to them follow, as in Excel.
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;

import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.ss.formula.ExternSheetReferenceToken;
import org.apache.poi.ss.formula.FormulaParsingWorkbook;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.Pxg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;

public class CutPasteRefactorer {
    private final CVSheet sheet;
    private final CellRange source;
    private final int rowOffset, colOffset;

    /** Cells of source on sheet moved by (rowOffset, colOffset) on the same sheet. */
    public CutPasteRefactorer(CVSheet sheet, CellRange source, int rowOffset, int colOffset) {
        this.sheet = sheet;
        this.source = source;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
    }

    /** Moves every reference of the book to a moved cell, or to a block wholly moved, along with it. */
    public void doDeferredRefactoring() {
        CVBook book = sheet.getBook();
        synchronized (book) {
            FormulaParsingWorkbook ew = book.parsingWorkbook();
            int moved = sheet.getIndex();
            CalcSheet.rewriteFormulas(book, ew, (ptgs, own) -> {
                boolean changed = false;
                for (Ptg ptg : ptgs) {
                    if (sheetOf(book, ew, ptg, own) != moved) {
                        continue;
                    }
                    if (ptg instanceof RefPtgBase) {
                        RefPtgBase ref = (RefPtgBase) ptg;
                        if (source.contains(ref.getRow(), ref.getColumn())) {
                            ref.setRow(ref.getRow() + rowOffset);
                            ref.setColumn(ref.getColumn() + colOffset);
                            changed = true;
                        }
                    } else if (ptg instanceof AreaPtgBase) {
                        AreaPtgBase area = (AreaPtgBase) ptg;
                        if (source.contains(area.getFirstRow(), area.getFirstColumn())
                                && source.contains(area.getLastRow(), area.getLastColumn())) {
                            area.setFirstRow(area.getFirstRow() + rowOffset);
                            area.setLastRow(area.getLastRow() + rowOffset);
                            area.setFirstColumn(area.getFirstColumn() + colOffset);
                            area.setLastColumn(area.getLastColumn() + colOffset);
                            changed = true;
                        }
                    }
                }
                return changed;
            });
        }
        sheet.updater.forceUpdate();
    }

    /** The index of the sheet a reference token points into; own for a reference without a sheet name. */
    private static int sheetOf(CVBook book, FormulaParsingWorkbook ew, Ptg ptg, int own) {
        if (ptg instanceof Pxg) {
            Pxg pxg = (Pxg) ptg;
            return pxg.getExternalWorkbookNumber() > 0 ? -1 : book.workbook.getSheetIndex(pxg.getSheetName());
        }
        if (ptg instanceof ExternSheetReferenceToken) {
            return ((HSSFEvaluationWorkbook) ew).convertFromExternSheetIndex(((ExternSheetReferenceToken) ptg).getExternSheetIndex());
        }
        return own;
    }
}
