// Stands in for the drawing engine's group shape (com.tf.drawing.GroupShape), which is not available.
package com.tf.drawing;

/** A group of shapes; children holds its members. */
public class GroupShape extends BasicShape {
    public final ShapeList children = new ShapeList();

    public GroupShape(org.apache.poi.sl.usermodel.GroupShape<?, ?> shape, Object clientData) {
        super(shape, clientData);
    }
}
