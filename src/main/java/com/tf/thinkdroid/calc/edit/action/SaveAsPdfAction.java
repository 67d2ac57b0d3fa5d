/*
 * Exports the active sheet to a PDF with PDFBox. action derives the output path from the document
 * path and lays cell texts out as fixed-width columns and fixed-height rows on A4 pages, making
 * one page per block of rows. Each cell's text goes through fit, so it stays inside its column and
 * uses only characters the Helvetica font can draw. The document is saved once all pages are
 * written, and the user gets a message naming the path or saying the save failed.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

/**
 * Writes the active sheet's cells, as shown, to a PDF beside the workbook: a grid of rows on A4 pages.
 */
public class SaveAsPdfAction extends EditAction {
    /**
     * Page margin, row height and column width, in PDF points.
     */
    private static final float MARGIN = 36, ROW = 16, COLUMN = 80;

    public SaveAsPdfAction(CalcEditorActivity activity, int actionId, int labelId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CalcEditorActivity a = getActivity();
        CVSheet sheet = getSheet();
        // Drops the last extension (a dot followed by no dot or slash up to the end), so
        // dir/book.xlsx becomes dir/book.pdf; a name with no extension just gets .pdf appended.
        String path = a.getDocumentPath().replaceFirst("\\.[^./]*$", "") + ".pdf";
        PDRectangle size = PDRectangle.A4;
        // A4 is about 842 points high: (842 - 72) / 16 truncates to 48 rows per page.
        int rowsPerPage = (int) ((size.getHeight() - 2 * MARGIN) / ROW);
        // A4 is about 595 points wide: (595 - 72) / 80 truncates to 6, so at most the first six
        // columns are exported.
        int columns = Math.min(sheet.getLastColumn() + 1, (int) ((size.getWidth() - 2 * MARGIN) / COLUMN));
        try (PDDocument pdf = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            // Math.max(0, ...) runs the loop at least once, so a sheet whose last row is below 0
            // still yields a one-page PDF with no text.
            for (int first = 0; first <= Math.max(0, sheet.getLastRow()); first += rowsPerPage) {
                PDPage page = new PDPage(size);
                pdf.addPage(page);
                // The try-with-resources closes each page's content stream before the next page is
                // added and before save.
                try (PDPageContentStream out = new PDPageContentStream(pdf, page)) {
                    // row - first restarts the row count at the top of each page, so row 48 is the
                    // first line of page two.
                    for (int row = first; row <= Math.min(sheet.getLastRow(), first + rowsPerPage - 1); row++) {
                        for (int col = 0; col < columns; col++) {
                            out.beginText();
                            out.setFont(font, 10);
                            // x steps COLUMN points per column; y counts down from the top margin,
                            // with the + 1 putting the first baseline one row below it.
                            out.newLineAtOffset(MARGIN + col * COLUMN, size.getHeight() - MARGIN - (row - first + 1) * ROW);
                            out.showText(fit(font, sheet.getCellText(row, col)));
                            out.endText();
                        }
                    }
                }
            }
            pdf.save(new File(path));
            a.showMessage(a.getString(R.string.msg_saved_to, path), false);
        } catch (IOException | RuntimeException e) {
            a.showMessage(a.getString(R.string.msg_failed_to_save), false);
        }
    }

    /** The text cut to a column's width, in the characters the font has. */
    private static String fit(PDType1Font font, String text) throws IOException {
        // Keeps a character only if the text so far plus that character measures at most COLUMN -
        // 4 points at size 10; a character that doesn't fit is skipped without ending the loop, so
        // a narrower one after it may still be added.
        StringBuilder fitted = new StringBuilder();
        for (char c : text.toCharArray()) {
            try {
                // getStringWidth is in thousandths of the font size, so at size 10 dividing by 100
                // gives points: 7600 units is 76 points, the widest text kept.
                if (font.getStringWidth(fitted.toString() + c) / 100 <= COLUMN - 4) {
                    fitted.append(c);
                }
            } catch (IllegalArgumentException e) {
                // not in the font: left out
            }
        }
        return fitted.toString();
    }
}
