// Stands in for the drawing engine's shape type (com.tf.drawing.IShape): a shape placed in a document.
package com.tf.drawing;

import com.tf.spreadsheet.doc.ShapeTextbox;

public interface IShape {
    long getShapeID();

    int getShapeType();

    /** Where the shape sits; its class depends on the document (a ShapeAnchor in a sheet). */
    Object getBounds();

    void setBounds(Object bounds);

    Object getClientData();

    boolean isInkType();

    boolean isSelected();

    void setSelected(boolean selected);

    void setRotateOK(boolean rotateOK);

    void setRotation(double degrees);

    void setClientTextbox(ShapeTextbox textbox);
}
