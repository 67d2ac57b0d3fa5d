// Stands in for the presentation engine's access to a shape's text (com.tf.show.doc.text.ShapeTextUtils).
package com.tf.show.doc.text;

import com.tf.drawing.BasicShape;
import com.tf.drawing.IShape;

import org.apache.poi.sl.usermodel.TextShape;

import java.util.Map;
import java.util.WeakHashMap;

public final class ShapeTextUtils {
    private static final Map<IShape, DefaultStyledDocument> documents = new WeakHashMap<>();

    private ShapeTextUtils() {
    }

    /** The styled text of shape (a table's is its picked cell's), the same document on each call; null for a shape without a text body. */
    public static synchronized DefaultStyledDocument getDocument(IShape shape) {
        if (shape instanceof com.tf.show.doc.table.ShowTableShape) {
            shape = ((com.tf.show.doc.table.ShowTableShape) shape).pickedCell;
        }
        if (!(shape instanceof BasicShape) || !(((BasicShape) shape).getShape() instanceof TextShape)) {
            return null;
        }
        return documents.computeIfAbsent(shape, s -> new DefaultStyledDocument((TextShape<?, ?>) ((BasicShape) s).getShape()));
    }
}
