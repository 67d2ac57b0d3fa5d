/*
 * A static check: a table counts as single-cell when rows times columns is at most 1, so a table
 * with no rows counts too.
 */
package com.fendavio.office.dislikeshow.table;

import com.tf.show.doc.table.ShowTableShape;

/**
 * Table checks for the context menu.
 */
public final class ShowTableUtils {

    private ShowTableUtils() {
    }

    /** True when the table has a single cell, which cannot be split or merged. */
    public static boolean isSingleCell(ShowTableShape table) {
        return table.getRowCount() * table.getColumnCount() <= 1;
    }
}
