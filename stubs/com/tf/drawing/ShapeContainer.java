// Stands in for the drawing engine's shape container (com.tf.drawing.ShapeContainer): the shapes of one sheet or slide.
package com.tf.drawing;

public class ShapeContainer {
    private final ShapeList shapes = new ShapeList();

    public ShapeList getShapeList() {
        return shapes;
    }

    public int getCount() {
        return shapes.size();
    }

    public IShape getShape(int index) {
        return shapes.get(index);
    }
}
