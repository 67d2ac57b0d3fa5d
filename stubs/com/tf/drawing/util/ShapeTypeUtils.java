// Stands in for the drawing engine's shape type helpers (com.tf.drawing.util.ShapeTypeUtils), which are not available.
package com.tf.drawing.util;

import org.apache.poi.sl.usermodel.ShapeType;

public final class ShapeTypeUtils {

    private ShapeTypeUtils() {
    }

    /** Lines and connectors are moved by their end points; every other type has a box to resize. */
    public static boolean isResizable(int shapeType) {
        ShapeType type = ShapeType.forId(shapeType, false);
        return type == null || (type != ShapeType.LINE && type != ShapeType.STRAIGHT_CONNECTOR_1
                && !type.name().contains("CONNECTOR"));
    }
}
