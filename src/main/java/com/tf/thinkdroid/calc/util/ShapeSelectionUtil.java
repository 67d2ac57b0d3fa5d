/*
 * Marks every shape in a list as selected or not, all with the same flag; an empty list changes
 * nothing.
 */
package com.tf.thinkdroid.calc.util;

import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;

/**
 * Selection of shapes.
 */
public final class ShapeSelectionUtil {

    private ShapeSelectionUtil() {
    }

    public static void setSelected(ShapeList shapes, boolean selected) {
        for (IShape shape : shapes) {
            shape.setSelected(selected);
        }
    }
}
