// Stands in for the spreadsheet engine's cell anchor (com.tf.cvcalc.doc.AnchorBounds): the cells a shape spans,
// with its edges' offsets inside the first and last cell in 1/256 of that cell's size.
package com.tf.cvcalc.doc;

public class AnchorBounds {
    public int _firstRow, _firstCol, _lastRow, _lastCol;
    public int _left, _top, _right, _bottom;
}
