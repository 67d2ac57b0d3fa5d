// Stands in for the drawing engine's shape selection (com.tf.drawing.ShapeSelection), which is not available.
package com.tf.drawing;

/** The selected shapes of a slide or sheet. */
public class ShapeSelection extends ShapeList {

    public int getShapeCount() {
        return size();
    }
}
