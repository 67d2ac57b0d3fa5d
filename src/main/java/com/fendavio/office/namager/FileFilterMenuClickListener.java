/*
 * Receives the new filter constant; it is not called when the current tab is tapped again.
 */
package com.fendavio.office.namager;

/**
 * Told when another filter was chosen in a FileFilterMenuView.
 */
public interface FileFilterMenuClickListener {
    void setFilterType(int filterType);
}
