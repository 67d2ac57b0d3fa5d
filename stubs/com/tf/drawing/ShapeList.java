// Stands in for the drawing engine's shape list (com.tf.drawing.ShapeList): shapes in drawing order.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.Collection;

/** A list of shapes in drawing order. */
public class ShapeList extends ArrayList<IShape> implements ShapeContainer {

    public ShapeList() {
    }

    public ShapeList(Collection<IShape> shapes) {
        super(shapes);
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public IShape getShape(int index) {
        return get(index);
    }

    @Override
    public ShapeList getShapeList() {
        return this;
    }

    /** The shapes from index from up to (not including) to. */
    public ShapeList getRange(int from, int to) {
        return new ShapeList(subList(from, to));
    }
}
