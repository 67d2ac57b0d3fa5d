// Stands in for the presentation engine's styled text of a shape (com.tf.show.doc.text.DefaultStyledDocument):
// the JDK's styled document filled from the POI text shape's paragraphs and runs.
package com.tf.show.doc.text;

import com.tf.show.doc.ShowDoc;
import com.tf.show.util.ShowShapeUtils;

import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The text of one shape with its run styles (bold, italic, underline, size, font, colour, hyperlink) and
 * paragraph alignment. Each change is written back into the POI shape and marks the deck modified.
 */
public class DefaultStyledDocument extends javax.swing.text.DefaultStyledDocument {
    public final TextShape<?, ?> shape;

    public DefaultStyledDocument(TextShape<?, ?> shape) {
        this.shape = shape;
        try {
            for (TextParagraph<?, ?, ?> paragraph : shape.getTextParagraphs()) {
                int start = getLength();
                if (start > 0) {
                    insertString(start++, "\n", null);
                }
                for (TextRun run : paragraph.getTextRuns()) {
                    String text = run.getRawText();
                    if (text != null) {
                        // A '\r' ends a .ppt paragraph, which the paragraph list already gives.
                        insertString(getLength(), text.replace("\r", "").replace('\u000b', '\n'), style(run));
                    }
                }
                SimpleAttributeSet align = new SimpleAttributeSet();
                TextParagraph.TextAlign a = paragraph.getTextAlign();
                StyleConstants.setAlignment(align, a == TextParagraph.TextAlign.CENTER ? StyleConstants.ALIGN_CENTER
                        : a == TextParagraph.TextAlign.RIGHT ? StyleConstants.ALIGN_RIGHT
                        : a == TextParagraph.TextAlign.JUSTIFY ? StyleConstants.ALIGN_JUSTIFIED : StyleConstants.ALIGN_LEFT);
                setParagraphAttributes(start, Math.max(0, getLength() - start), align, false);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                writeBack();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                writeBack();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                writeBack();
            }
        });
    }

    /** Replaces the shape's text by this document's, one POI paragraph per line, runs with their styles. */
    private void writeBack() {
        Element root = getDefaultRootElement();
        boolean first = true;
        try {
            for (int p = 0; p < root.getElementCount(); p++) {
                Element paragraph = root.getElement(p);
                for (int r = 0; r < paragraph.getElementCount(); r++) {
                    Element run = paragraph.getElement(r);
                    String text = getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset()).replace("\n", "");
                    if (text.isEmpty() && r > 0) {
                        continue;
                    }
                    TextRun poiRun = first ? this.shape.setText(text) : this.shape.appendText(text, r == 0);
                    first = false;
                    apply(poiRun, run.getAttributes());
                }
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        ShowDoc deck = ShowDoc.of(this.shape.getSheet().getSlideShow());
        if (deck != null) {
            deck.setModified(true);
        }
    }

    private static void apply(TextRun run, AttributeSet a) {
        run.setBold(StyleConstants.isBold(a));
        run.setItalic(StyleConstants.isItalic(a));
        run.setUnderlined(StyleConstants.isUnderline(a));
        run.setStrikethrough(StyleConstants.isStrikeThrough(a));
        if (a.isDefined(StyleConstants.FontSize)) {
            run.setFontSize((double) StyleConstants.getFontSize(a));
        }
        if (a.isDefined(StyleConstants.FontFamily)) {
            run.setFontFamily(StyleConstants.getFontFamily(a));
        }
        if (a.isDefined(StyleConstants.Foreground)) {
            run.setFontColor(StyleConstants.getForeground(a));
        }
        if (a.isDefined(HyperlinkUtils.HYPERLINK)) {
            run.createHyperlink().setAddress(HyperlinkUtils.getAddress((Integer) a.getAttribute(HyperlinkUtils.HYPERLINK)));
        }
    }

    private static SimpleAttributeSet style(TextRun run) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setBold(a, run.isBold());
        StyleConstants.setItalic(a, run.isItalic());
        StyleConstants.setUnderline(a, run.isUnderlined());
        StyleConstants.setStrikeThrough(a, run.isStrikethrough());
        Double size = run.getFontSize();
        if (size != null) {
            StyleConstants.setFontSize(a, (int) Math.round(size));
        }
        if (run.getFontFamily() != null) {
            StyleConstants.setFontFamily(a, run.getFontFamily());
        }
        StyleConstants.setForeground(a, new Color(ShowShapeUtils.argb(run.getFontColor(), 0xff000000), true));
        int link = HyperlinkUtils.idOf(run.getHyperlink());
        if (link != -1) {
            a.addAttribute(HyperlinkUtils.HYPERLINK, link);
        }
        return a;
    }
}
