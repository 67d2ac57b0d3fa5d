// Stands in for the native word-processor engine reached through JNI. Documents are read with
// Apache POI (XWPF for .docx, HWPF for .doc) into paragraphs of plain text and laid out as lines
// of at most CHARS_PER_LINE characters, LINES_PER_PAGE lines a page. Offsets count characters of
// the document text, whose paragraphs are joined with '\n'. The POI documents stay open: edits
// go to them and saves write them.
package com.tf.thinkdroid.write.ni;

import android.content.Context;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.NativeFilter;
import com.tf.thinkdroid.write.ni.viewer.PageLayoutCache;
import com.tf.thinkdroid.write.ni.viewer.WriteExportAsPdf;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STPageOrientation;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STVerticalJc;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WriteInterface {
    public static final int DOC_TYPE_DOC = 1;
    public static final int DOC_TYPE_DOCX = 2;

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

    private static WriteInterface instance;

    private final Map<Integer, Document> documents = new ConcurrentHashMap<>();
    private int nextDocId = 1;
    private int currentDocId = -1;
    private float baseScale = 1f;

    private static final class Document {
        String path;
        int type;
        /** The POI document edits go to and saves write; one of them is set. */
        XWPFDocument xwpf;
        HWPFDocument hwpf;
        String text;
        final List<int[]> lines = new ArrayList<>();
        int page;
        int rangeStart;
        int rangeLength;
        int zoom = 100;
        int background = 0xffffffff;
        boolean displayComment;
        WriteNativePreferences preferences;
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
        doc.path = path;
        List<String> paragraphs = new ArrayList<>();
        try (InputStream in = FileMagic.prepareToCheckMagic(new BufferedInputStream(new FileInputStream(file)))) {
            FileMagic magic = FileMagic.valueOf(in);
            if (magic == FileMagic.OOXML) {
                doc.type = DOC_TYPE_DOCX;
                XWPFDocument document = new XWPFDocument(in);
                doc.xwpf = document;
                for (IBodyElement element : document.getBodyElements()) {
                    if (element instanceof XWPFParagraph) {
                        paragraphs.add(((XWPFParagraph) element).getText());
                    } else if (element instanceof XWPFTable) {
                        for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                            StringBuilder cells = new StringBuilder();
                            for (XWPFTableCell cell : row.getTableCells()) {
                                cells.append(cells.length() > 0 ? "\t" : "").append(cell.getText());
                            }
                            paragraphs.add(cells.toString());
                        }
                    }
                }
            } else if (magic == FileMagic.OLE2) {
                doc.type = DOC_TYPE_DOC;
                HWPFDocument document = new HWPFDocument(in);
                doc.hwpf = document;
                Range range = document.getRange();
                for (int i = 0; i < range.numParagraphs(); i++) {
                    paragraphs.add(range.getParagraph(i).text());
                }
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
        StringBuilder text = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // Control characters (cell and field marks, tabs, line breaks) become spaces.
            text.append(paragraph.replaceAll("[\\r\\u0007]+$", "").replaceAll("[\\p{Cntrl}]", " "));
        }
        doc.text = text.toString();
        layout(doc);
        int docId = nextDocId++;
        documents.put(docId, doc);
        currentDocId = docId;
        return docId;
    }

    /** Breaks each paragraph into lines, after a space where one is near the end of the line. */
    private static void layout(Document doc) {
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
        try {
            if (doc != null && doc.xwpf != null) {
                doc.xwpf.close();
            } else if (doc != null && doc.hwpf != null) {
                doc.hwpf.close();
            }
        } catch (IOException e) {
            // The document was read into memory; nothing is left open.
        }
        if (currentDocId == docId) {
            currentDocId = -1;
        }
    }

    /** The most recently opened document still open, or -1. */
    public int getDocId() {
        return currentDocId;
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

    public void setDisplayComment(int docType, int docId, boolean display) {
        Document doc = documents.get(docId);
        if (doc != null) {
            doc.displayComment = display;
        }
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
        if (doc == null || doc.xwpf == null) {
            return false;
        }
        XWPFParagraph paragraph = paragraphAt(doc.xwpf, paragraphIndex(doc, doc.rangeStart));
        int[] inRun = new int[1];
        return paragraph != null && runAt(paragraph, doc.rangeStart - paragraphStart(doc, doc.rangeStart), inRun) instanceof XWPFHyperlinkRun;
    }

    /**
     * Deletes the character before the caret from its run of the POI document and from the text.
     * Nothing is deleted at a paragraph's start, in a table of a .docx, in a run that holds more
     * than text (tabs, breaks), or while text is selected.
     */
    public synchronized void deleteBackward(int docType, int docId) {
        Document doc = documents.get(docId);
        int offset = doc == null ? -1 : doc.rangeStart - 1;
        if (offset < 0 || doc.rangeLength > 0 || doc.text.charAt(offset) == '\n') {
            return;
        }
        int index = paragraphIndex(doc, offset);
        int inParagraph = offset - paragraphStart(doc, offset);
        if (doc.xwpf != null) {
            XWPFParagraph paragraph = paragraphAt(doc.xwpf, index);
            int[] inRun = new int[1];
            XWPFRun run = paragraph == null ? null : runAt(paragraph, inParagraph, inRun);
            if (run == null || !deleteInRun(run, inRun[0])) {
                return;
            }
        } else {
            int start = doc.hwpf.getRange().getParagraph(index).getStartOffset() + inParagraph;
            new Range(start, start + 1, doc.hwpf).delete();
        }
        doc.text = doc.text.substring(0, offset) + doc.text.substring(offset + 1);
        doc.rangeStart = offset;
        doc.lines.clear();
        layout(doc);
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

    /** The body paragraph of text paragraph index (as openDocument counts), or null in a table. */
    private static XWPFParagraph paragraphAt(XWPFDocument document, int index) {
        for (IBodyElement element : document.getBodyElements()) {
            if (element instanceof XWPFParagraph && index-- == 0) {
                return (XWPFParagraph) element;
            } else if (element instanceof XWPFTable) {
                index -= ((XWPFTable) element).getRows().size();
                if (index < 0) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The run holding the paragraph's character at offset, with offset within it in inRun[0]. */
    private static XWPFRun runAt(XWPFParagraph paragraph, int offset, int[] inRun) {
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

    /** The plain text model keeps no shapes, so no shape is ever active. */
    public ShapeInfo getActiveShapeInfo(int docId) {
        return null;
    }

    public PageLayoutCache getPageLayoutCache(int docId) {
        return documents.containsKey(docId) ? new PageLayoutCache(this, docId) : null;
    }

    public WriteExportAsPdf getExportAsPdf() {
        return new WriteExportAsPdf(this, currentDocId);
    }

    public void insertChart(int docType, int docId, byte chartType) {
        // issue 4: put a chart of chartType into the document.
    }

    public void changeChartFormat(int docType, int docId) {
        // issue 4: apply the selected chart's changed type, style or data.
    }
}
