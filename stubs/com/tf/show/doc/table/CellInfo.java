// Stands in for the presentation engine's table cell position (com.tf.show.doc.table.CellInfo).
package com.tf.show.doc.table;

import java.awt.geom.Rectangle2D;

/** A table cell's bounds on the slide, in points. */
public class CellInfo {
    public final Rectangle2D cellBounds;

    public CellInfo(Rectangle2D cellBounds) {
        this.cellBounds = cellBounds;
    }
}
