/*
 * A single-method callback that receives the tapped row's FileItem.
 */
package com.fendavio.office.namager;

/**
 * Told when a row's delete button was tapped.
 */
public interface DeleteListener {
    void onDelete(FileItem item);
}
