// Stands in for the presentation engine's styled text of a shape (com.tf.show.doc.text.DefaultStyledDocument):
// the JDK's styled document filled from the POI text shape's paragraphs and runs.
package com.tf.show.doc.text;

import com.tf.show.doc.ShowDoc;
import com.tf.show.util.ShowShapeUtils;

import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.sl.usermodel.AutoNumberingScheme;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.sl.usermodel.VerticalAlignment;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.apache.poi.xslf.usermodel.XSLFTextRun;

import java.awt.Color;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The text of one shape with its run styles (bold, italic, underline, super/subscript, size, font, colour,
 * hyperlink) and paragraph styles (alignment, bullet, indent level; the shape's vertical alignment and text
 * direction ride on every paragraph). Each change is written back into the POI shape and marks the deck modified.
 */
public class DefaultStyledDocument extends javax.swing.text.DefaultStyledDocument {
    /** Paragraph attributes: BULLET 0 none, 1 bullet, 2 numbering; INDENT_LEVEL 0..; the shape's VERTICAL_ALIGN and DIRECTION. */
    public static final String BULLET = "bullet", INDENT_LEVEL = "indentLevel", VERTICAL_ALIGN = "verticalAlign", DIRECTION = "direction";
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
                align.addAttribute(BULLET, bullet(paragraph));
                align.addAttribute(INDENT_LEVEL, paragraph.getIndentLevel());
                align.addAttribute(VERTICAL_ALIGN, shape.getVerticalAlignment());
                align.addAttribute(DIRECTION, shape.getTextDirection());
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

    private void writeBack() {
        writeTo(this.shape);
        ShowDoc deck = ShowDoc.of(this.shape.getSheet().getSlideShow());
        if (deck != null) {
            deck.setModified(true);
        }
    }

    /** Replaces target's text by this document's, one POI paragraph per line, runs with their styles. */
    public void writeTo(TextShape<?, ?> target) {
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
                    TextRun poiRun = first ? target.setText(text) : target.appendText(text, r == 0);
                    first = false;
                    apply(poiRun, run.getAttributes());
                }
            }
            paragraphs(root, target);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the paragraph styles that differ from the POI paragraphs' (inherited bullets stay inherited). */
    private static void paragraphs(Element root, TextShape<?, ?> shape) {
        List<? extends TextParagraph<?, ?, ?>> paragraphs = shape.getTextParagraphs();
        for (int p = 0; p < root.getElementCount() && p < paragraphs.size(); p++) {
            AttributeSet a = root.getElement(p).getAttributes();
            TextParagraph<?, ?, ?> paragraph = paragraphs.get(p);
            int align = StyleConstants.getAlignment(a);
            TextParagraph.TextAlign textAlign = align == StyleConstants.ALIGN_CENTER ? TextParagraph.TextAlign.CENTER
                    : align == StyleConstants.ALIGN_RIGHT ? TextParagraph.TextAlign.RIGHT
                    : align == StyleConstants.ALIGN_JUSTIFIED ? TextParagraph.TextAlign.JUSTIFY : TextParagraph.TextAlign.LEFT;
            if (textAlign != (paragraph.getTextAlign() == null ? TextParagraph.TextAlign.LEFT : paragraph.getTextAlign())) {
                paragraph.setTextAlign(textAlign);
            }
            Object bullet = a.getAttribute(BULLET);
            if (bullet != null && !bullet.equals(bullet(paragraph))) {
                if ((Integer) bullet == 0) {
                    paragraph.setBulletStyle();
                } else if (paragraph instanceof XSLFTextParagraph) {
                    // POI's own switch leaves a:buNone and a:buAutoNum behind: they go first
                    CTTextParagraph xml = ((XSLFTextParagraph) paragraph).getXmlObject();
                    CTTextParagraphProperties pr = xml.isSetPPr() ? xml.getPPr() : xml.addNewPPr();
                    if (pr.isSetBuNone()) {
                        pr.unsetBuNone();
                    }
                    if (pr.isSetBuAutoNum()) {
                        pr.unsetBuAutoNum();
                    }
                    if ((Integer) bullet == 2) {
                        ((XSLFTextParagraph) paragraph).setBulletAutoNumber(AutoNumberingScheme.arabicPeriod, 1);
                    } else {
                        ((XSLFTextParagraph) paragraph).setBulletCharacter("\u2022");
                    }
                } else {
                    // POI sets no numbering in .ppt paragraphs: there a number becomes a bullet
                    paragraph.setBulletStyle('\u2022');
                }
            }
            if (a.getAttribute(INDENT_LEVEL) != null && !a.getAttribute(INDENT_LEVEL).equals(paragraph.getIndentLevel())) {
                paragraph.setIndentLevel((Integer) a.getAttribute(INDENT_LEVEL));
            }
            if (p == 0 && a.getAttribute(VERTICAL_ALIGN) != shape.getVerticalAlignment()) {
                shape.setVerticalAlignment((VerticalAlignment) a.getAttribute(VERTICAL_ALIGN));
            }
            if (p == 0 && a.getAttribute(DIRECTION) != shape.getTextDirection()) {
                shape.setTextDirection((TextShape.TextDirection) a.getAttribute(DIRECTION));
            }
        }
    }

    /** 0 no bullet, 1 a bullet, 2 a number. */
    private static int bullet(TextParagraph<?, ?, ?> paragraph) {
        TextParagraph.BulletStyle style = paragraph.getBulletStyle();
        return style == null ? 0 : style.getAutoNumberingScheme() != null ? 2 : 1;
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
        int baseline = StyleConstants.isSuperscript(a) ? 30 : StyleConstants.isSubscript(a) ? -25 : 0;
        if (run instanceof XSLFTextRun) {
            ((XSLFTextRun) run).setBaselineOffset(baseline);
        } else if (run instanceof HSLFTextRun) {
            ((HSLFTextRun) run).setSuperscript(baseline);
        }
        if (HyperlinkUtils.getHyperlinkId(a) != -1) {
            run.createHyperlink().setAddress(HyperlinkUtils.getAddress((Integer) a.getAttribute(HyperlinkUtils.HYPERLINK)));
        }
    }

    private static SimpleAttributeSet style(TextRun run) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setBold(a, run.isBold());
        StyleConstants.setItalic(a, run.isItalic());
        StyleConstants.setUnderline(a, run.isUnderlined());
        StyleConstants.setStrikeThrough(a, run.isStrikethrough());
        StyleConstants.setSuperscript(a, run.isSuperscript());
        StyleConstants.setSubscript(a, run.isSubscript());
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
