// Stands in for the spreadsheet engine's sheet shape (com.tf.cvcalc.doc.CVHostControlShape): a drawing object of a
// sheet read through Apache POI, holding a chart when it is one.
package com.tf.cvcalc.doc;

import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.ShapeTextbox;

public class CVHostControlShape implements IShape {
    private final long id;
    private final int type;
    private Object bounds;
    private HostedObject hostedObject;
    private boolean selected, rotateOK = true;
    private double rotation;
    private ShapeTextbox textbox;

    public CVHostControlShape(long id, int type, ShapeAnchor anchor, HostedObject hostedObject) {
        this.id = id;
        this.type = type;
        this.bounds = anchor;
        this.hostedObject = hostedObject;
    }

    public HostedObject getHostedObject() {
        return hostedObject;
    }

    public long getShapeID() {
        return id;
    }

    public int getShapeType() {
        return type;
    }

    public Object getBounds() {
        return bounds;
    }

    public void setBounds(Object bounds) {
        this.bounds = bounds;
    }

    /** The text box the shape shows. */
    public Object getClientData() {
        return textbox;
    }

    public boolean isInkType() {
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRotateOK(boolean rotateOK) {
        this.rotateOK = rotateOK;
    }

    public void setRotation(double degrees) {
        if (rotateOK) {
            this.rotation = degrees;
        }
    }

    public void setClientTextbox(ShapeTextbox textbox) {
        this.textbox = textbox;
    }
}
