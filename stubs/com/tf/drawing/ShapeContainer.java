// Stands in for the drawing engine's shape container (com.tf.drawing.ShapeContainer): the shapes of one sheet or slide.
package com.tf.drawing;

/** Shapes held in order. */
public interface ShapeContainer {

    int getCount();

    IShape getShape(int index);

    ShapeList getShapeList();
}
