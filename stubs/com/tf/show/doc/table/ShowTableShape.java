// Stands in for the presentation engine's table shape (com.tf.show.doc.table.ShowTableShape).
package com.tf.show.doc.table;

import com.tf.drawing.BasicShape;

import org.apache.poi.sl.usermodel.TableShape;

/** A table on a slide; getShape() is the POI table. */
public class ShowTableShape extends BasicShape {

    /** The cell picked for its text, which is the table's text (ShapeTextUtils); null before one is. */
    public BasicShape pickedCell;

    public ShowTableShape(TableShape<?, ?> table, Object clientData) {
        super(table, clientData);
    }

    public int getRowCount() {
        return ((TableShape<?, ?>) this.shape).getNumberOfRows();
    }

    public int getColumnCount() {
        return ((TableShape<?, ?>) this.shape).getNumberOfColumns();
    }
}
