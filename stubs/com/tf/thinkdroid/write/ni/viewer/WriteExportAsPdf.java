// Stands in for the engine's PDF export of the current document, set up as a builder. The
// pages are written with Apache PDFBox: an A4 page for each laid-out page, its lines in Helvetica.
package com.tf.thinkdroid.write.ni.viewer;

import com.tf.thinkdroid.write.ni.WriteInterface;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.File;
import java.io.IOException;

public class WriteExportAsPdf {
    public static final int PrintTextBox_AsONEObject = 1;

    private final WriteInterface engine;
    private final int docId;
    private String path;

    public WriteExportAsPdf(WriteInterface engine, int docId) {
        this.engine = engine;
        this.docId = docId;
    }

    public WriteExportAsPdf begin(String path) {
        this.path = path;
        return this;
    }

    /** Charts are among the page lines, so they are always printed. */
    public WriteExportAsPdf chart(boolean chart) {
        return this;
    }

    /** The plain text model has no text boxes to print. */
    public WriteExportAsPdf printTextBox(int mode) {
        return this;
    }

    /** Writes the document's pages to the path given to begin; returns a NativeFilter code. */
    public int doExport() {
        try (PDDocument document = new PDDocument()) {
            PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (int page = 0; page < engine.getTotalPage(docId); page++) {
                PDPage pdfPage = new PDPage(new PDRectangle(WriteInterface.PAGE_WIDTH, WriteInterface.PAGE_HEIGHT));
                document.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
                    content.beginText();
                    content.setFont(font, WriteInterface.TEXT_SIZE);
                    content.setLeading(WriteInterface.LINE_HEIGHT);
                    // PDF counts from the bottom: the first baseline lies one line below the top margin.
                    content.newLineAtOffset(WriteInterface.MARGIN, WriteInterface.PAGE_HEIGHT - WriteInterface.MARGIN - WriteInterface.LINE_HEIGHT + 3);
                    for (String line : engine.getPageLines(docId, page)) {
                        content.showText(encodable(font, line));
                        content.newLine();
                    }
                    content.endText();
                }
            }
            document.save(new File(path));
            return NativeFilter.ERROR_NONE;
        } catch (OutOfMemoryError e) {
            return NativeFilter.ERROR_NOT_ENOUGH_MEMORY;
        } catch (IOException e) {
            // The file cannot be written where path points.
            return NativeFilter.ERROR_FILE_NOT_FOUND;
        }
    }

    /** The line with each character the font cannot show replaced by '?'. */
    private static String encodable(PDFont font, String line) {
        StringBuilder text = new StringBuilder(line.length());
        for (int i = 0; i < line.length(); i += Character.charCount(line.codePointAt(i))) {
            String character = new String(Character.toChars(line.codePointAt(i)));
            try {
                font.encode(character);
                text.append(character);
            } catch (IllegalArgumentException | IOException e) {
                text.append('?');
            }
        }
        return text.toString();
    }
}
