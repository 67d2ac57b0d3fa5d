// Stands in for the drawing engine's shape selection (com.tf.drawing.ShapeSelection): the selected shapes.
package com.tf.drawing;

public class ShapeSelection {
    public final ShapeList shapes = new ShapeList();

    public int getCount() {
        return shapes.size();
    }

    public int getShapeCount() {
        return getCount();
    }

    public IShape getShape(int index) {
        return shapes.get(index);
    }
}
