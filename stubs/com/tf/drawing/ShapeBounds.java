// Stands in for the drawing engine's shape bounds type (com.tf.drawing.ShapeBounds), which is not available.
package com.tf.drawing;

/** Where a shape lies; AnchorBounds is the kind that gives a rectangle on the sheet. */
public interface ShapeBounds {
}
