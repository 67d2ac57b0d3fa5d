// Stands in for the drawing engine's shape helpers (com.tf.drawing.util.ShapeUtils), which are not available.
package com.tf.drawing.util;

import com.tf.drawing.BasicShape;
import com.tf.drawing.IShape;

import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.xmlbeans.XmlObject;

public final class ShapeUtils {
    private static final String[] LOCKS = {"spLocks", "picLocks", "grpSpLocks", "graphicFrameLocks", "cxnSpLocks"};

    private ShapeUtils() {
    }

    /** True while the shape still belongs to its sheet (or group). */
    public static boolean isValid(IShape shape) {
        if (!(shape instanceof BasicShape)) {
            return false;
        }
        Shape<?, ?> s = ((BasicShape) shape).getShape();
        if (s.getParent() != null) {
            // The binary format's reader makes new shape objects on each call: compare ids.
            for (Shape<?, ?> other : s.getParent().getShapes()) {
                if (other == s || other.getShapeId() == s.getShapeId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the file locks the shape against moving or resizing. */
    public static boolean isDrawingLocked(IShape shape) {
        return isLocked(shape, "noMove") || isLocked(shape, "noResize");
    }

    /** True when the file locks the shape against selection, so it may not be cut. */
    public static boolean isCutRestricted(IShape shape) {
        return isLocked(shape, "noSelect");
    }

    public static boolean isPicture(IShape shape) {
        return shape instanceof BasicShape && ((BasicShape) shape).getShape() instanceof PictureShape;
    }

    /** Reads an OOXML lock attribute (a:spLocks and kin); the binary format's lock bits are not read. */
    private static boolean isLocked(IShape shape, String attribute) {
        if (!(shape instanceof BasicShape) || !(((BasicShape) shape).getShape() instanceof XSLFShape)) {
            return false;
        }
        XmlObject xml = ((XSLFShape) ((BasicShape) shape).getShape()).getXmlObject();
        // a cursor reads the attribute without the lock's schema type, which POI's lite schemas lack
        for (String lock : LOCKS) {
            try (org.apache.xmlbeans.XmlCursor cursor = xml.newCursor()) {
                cursor.selectPath("declare namespace a='http://schemas.openxmlformats.org/drawingml/2006/main' .//a:" + lock);
                while (cursor.toNextSelection()) {
                    String value = cursor.getAttributeText(new javax.xml.namespace.QName(attribute));
                    if ("1".equals(value) || "true".equals(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
