// Stands in for the drawing engine's shape type (com.tf.drawing.IShape): a shape placed on a slide or sheet.
package com.tf.drawing;

import com.tf.spreadsheet.doc.ShapeTextbox;

/** A shape on a slide or sheet. Shapes that can't be selected, moved or rotated ignore those calls. */
public interface IShape {

    /** The shape's id, unique within its sheet. */
    long getShapeID();

    /** Where the shape sits; its class depends on the document (a ShapeAnchor in a sheet). */
    ShapeBounds getBounds();

    /** What the document part keeps with the shape (for slides a ShowClientData); may be null. */
    Object getClientData();

    /** True for a shape drawn with the pen. */
    boolean isInkType();

    /** The MS Office shape type number (ShapeType.nativeId), 0 when the shape has none. */
    int getShapeType();

    default void setBounds(ShapeBounds bounds) {
    }

    default boolean isSelected() {
        return false;
    }

    default void setSelected(boolean selected) {
    }

    default void setRotateOK(boolean rotateOK) {
    }

    default void setRotation(double degrees) {
    }

    default void setClientTextbox(ShapeTextbox textbox) {
    }
}
