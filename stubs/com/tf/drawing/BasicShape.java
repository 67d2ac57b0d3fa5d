// Stands in for the drawing engine's shape model: a shape of a POI slide (org.apache.poi.sl.usermodel.Shape).
package com.tf.drawing;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.SimpleShape;

/** A shape read from a deck through POI. */
public class BasicShape implements IShape {
    protected final org.apache.poi.sl.usermodel.Shape<?, ?> shape;
    private final Object clientData;

    public BasicShape(org.apache.poi.sl.usermodel.Shape<?, ?> shape, Object clientData) {
        this.shape = shape;
        this.clientData = clientData;
    }

    /** The POI shape this one reads and writes. */
    public org.apache.poi.sl.usermodel.Shape<?, ?> getShape() {
        return this.shape;
    }

    @Override
    public long getShapeID() {
        return this.shape.getShapeId();
    }

    @Override
    public ShapeBounds getBounds() {
        return new AnchorBounds(this.shape.getAnchor());
    }

    @Override
    public Object getClientData() {
        return this.clientData;
    }

    /** POI reads no ink: pen strokes (p:contentPart) are not among a slide's shapes. */
    @Override
    public boolean isInkType() {
        return false;
    }

    @Override
    public int getShapeType() {
        ShapeType type = this.shape instanceof SimpleShape ? ((SimpleShape<?, ?>) this.shape).getShapeType() : null;
        return type == null ? 0 : type.nativeId;
    }
}
