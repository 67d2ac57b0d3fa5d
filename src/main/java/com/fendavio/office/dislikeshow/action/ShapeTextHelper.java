/*
 * Static lookups used by the context menu: a shape's styled text document, and the hyperlink id
 * found in that text's attributes.
 */
package com.fendavio.office.dislikeshow.action;

import com.tf.drawing.IShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.HyperlinkUtils;
import com.tf.show.doc.text.ShapeTextUtils;

/**
 * The text and hyperlink of a shape, for the context menu.
 */
public final class ShapeTextHelper {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ShapeTextHelper() {
    }

    /** The shape's text, or null for no shape or a shape without text. */
    public static DefaultStyledDocument getTextDocument(IShape shape) {
        return shape == null ? null : ShapeTextUtils.getDocument(shape);
    }

    /** The hyperlink id of the shape's text, -1 for none. */
    public static Integer getHyperlinkId(IShape shape) {
        DefaultStyledDocument document = getTextDocument(shape);
        // The id comes from the first character's attributes. No shape, no text or empty text all
        // give -1.
        return document == null || document.getLength() == 0 ? Integer.valueOf(-1)
            : Integer.valueOf(HyperlinkUtils.getHyperlinkId(document.getCharacterElement(0).getAttributes()));
    }
}
