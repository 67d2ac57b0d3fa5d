// Stands in for the spreadsheet engine's shape bounds type (com.tf.cvcalc.doc.CVBounds); ShapeAnchor is the kind sheets use.
package com.tf.cvcalc.doc;

import com.tf.drawing.ShapeBounds;

public abstract class CVBounds implements ShapeBounds {
}
