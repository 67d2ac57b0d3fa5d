// Stands in for the drawing engine's anchored bounds (com.tf.drawing.AnchorBounds), which are not available.
package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/** A shape's rectangle on its sheet, in points. */
public class AnchorBounds implements ShapeBounds {
    private final Rectangle2D anchor;

    public AnchorBounds(Rectangle2D anchor) {
        this.anchor = anchor;
    }

    /** The rectangle of shape on the sheet, rounded to whole points. */
    public Rectangle toRectangle(IShape shape) {
        return this.anchor.getBounds();
    }
}
