/*
 * Prints the active sheet by handing Android's print manager an adapter that lays out pages and
 * then draws the cell text into a PDF. onLayout stores the chosen attributes, and onWrite relies
 * on them to size pages, so layout must run before write. Rows are split into pages of equal
 * height, and only the columns that fit across one page width are drawn.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints the active sheet through Android's print framework: its cells as shown, a grid of rows on each page.
 */
public class PrintAction extends CalcAction {
    /**
     * Sizes in PDF points: page margin, height of a row and width of a column.
     */
    private static final int MARGIN = 36, ROW = 16, COLUMN = 80;

    /** The print job's document, while the framework prints it. */
    public PrintDocumentAdapter adapter;

    public PrintAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        // The adapter is kept in a field so it stays reachable while the framework calls it back.
        adapter = new PrintDocumentAdapter() {
            private PrintAttributes attributes;

            private int rowsPerPage() {
                // Media height is in mils, so *72/1000 gives points; e.g. Letter, 11000 mils,
                // gives 792 points, minus 72 of margin is 720, and 720/16 is 45 rows; at least 1
                // row.
                return Math.max(1, (attributes.getMediaSize().getHeightMils() * 72 / 1000 - 2 * MARGIN) / ROW);
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                    LayoutResultCallback callback, Bundle bundle) {
                // Later calls to rowsPerPage and onWrite read the size from these attributes.
                attributes = newAttributes;
                // A ceiling division of the row count by the page size: with the last row at index
                // 99 and 45 rows a page, (99+45)/45 = 3 pages; at least 1.
                int pages = Math.max(1, (sheet.getLastRow() + rowsPerPage()) / rowsPerPage());
                // The true flag tells the framework the layout changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(sheet.getName() + ".pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pages).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                    WriteResultCallback callback) {
                // The PDF takes its page size from the attributes saved in onLayout.
                PrintedPdfDocument pdf = new PrintedPdfDocument(getActivity(), attributes);
                Paint paint = new Paint();
                paint.setTextSize(10);
                try {
                    // Every page is written, whatever ranges were asked for; first is the first
                    // row index on page n.
                    for (int first = 0, n = 0; first <= Math.max(0, sheet.getLastRow()); first += rowsPerPage(), n++) {
                        PdfDocument.Page page = pdf.startPage(n);
                        // Columns are capped by what fits across: 612 points wide minus 72 of
                        // margin, divided by 80, gives 6 columns.
                        int columns = Math.min(sheet.getLastColumn() + 1, (page.getInfo().getPageWidth() - 2 * MARGIN) / COLUMN);
                        // The last page stops at the sheet's last row instead of a full page.
                        for (int row = first; row <= Math.min(sheet.getLastRow(), first + rowsPerPage() - 1); row++) {
                            for (int col = 0; col < columns; col++) {
                                String text = sheet.getCellText(row, col);
                                // breakText counts the characters that fit in 76 points, so long
                                // text is cut to stay 4 points inside its column.
                                text = text.substring(0, paint.breakText(text, true, COLUMN - 4, null));
                                // The y value is a text baseline, so the first row on a page sits
                                // at 36+16 = 52 rather than at the margin.
                                page.getCanvas().drawText(text, MARGIN + col * COLUMN, MARGIN + (row - first + 1) * ROW, paint);
                            }
                        }
                        pdf.finishPage(page);
                    }
                    // The stream only wraps the framework's file descriptor; closing it ends the
                    // write before success is reported.
                    try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        pdf.writeTo(out);
                    }
                    // Reports every page as written, matching the loop above.
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                } catch (IOException e) {
                    // Only an I/O failure is reported back; other exceptions propagate.
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // The PDF is closed whether writing worked or failed.
                    pdf.close();
                }
            }
        };
        // The print job is named after the document's file name.
        String name = new File(getViewer().getDocumentPath()).getName();
        ((PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE)).print(name, adapter, null);
    }
}
