// Stands in for the drawing engine's shape type (com.tf.drawing.IShape), which is not available.
package com.tf.drawing;

/** A shape on a slide or sheet. */
public interface IShape {

    /** The shape's id, unique within its sheet. */
    long getShapeID();

    ShapeBounds getBounds();

    /** What the document part keeps with the shape (for slides a ShowClientData); may be null. */
    Object getClientData();

    /** True for a shape drawn with the pen. */
    boolean isInkType();

    /** The MS Office shape type number (ShapeType.nativeId), 0 when the shape has none. */
    int getShapeType();
}
