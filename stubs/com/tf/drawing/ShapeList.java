// Stands in for the drawing engine's shape list (com.tf.drawing.ShapeList), which is not available.
package com.tf.drawing;

import java.util.ArrayList;

/** A list of shapes in drawing order. */
public class ShapeList extends ArrayList<IShape> implements ShapeContainer {

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public IShape getShape(int index) {
        return get(index);
    }
}
