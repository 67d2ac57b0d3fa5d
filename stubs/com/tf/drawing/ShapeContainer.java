// Stands in for the drawing engine's shape container (com.tf.drawing.ShapeContainer), which is not available.
package com.tf.drawing;

/** Shapes held in order. */
public interface ShapeContainer {

    int getCount();

    IShape getShape(int index);
}
