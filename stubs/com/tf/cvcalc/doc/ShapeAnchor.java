// Stands in for the spreadsheet engine's shape anchor (com.tf.cvcalc.doc.ShapeAnchor): a shape's place on a sheet.
package com.tf.cvcalc.doc;

public class ShapeAnchor extends CVBounds {
    public final AnchorBounds _bounds = new AnchorBounds();
}
