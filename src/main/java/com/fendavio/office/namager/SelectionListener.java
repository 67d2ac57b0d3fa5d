/*
 * The callback carries no data, so the listener must read the new selection from its source.
 */
package com.fendavio.office.namager;

/**
 * Told when the selected rows of a list changed.
 */
public interface SelectionListener {
    void onSelectionChanged();
}
