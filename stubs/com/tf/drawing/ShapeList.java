// Stands in for the drawing engine's shape list (com.tf.drawing.ShapeList): shapes in drawing order.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.Collection;

public class ShapeList extends ArrayList<IShape> {

    public ShapeList() {
    }

    public ShapeList(Collection<IShape> shapes) {
        super(shapes);
    }

    /** The shapes from index from up to (not including) to. */
    public ShapeList getRange(int from, int to) {
        return new ShapeList(subList(from, to));
    }
}
