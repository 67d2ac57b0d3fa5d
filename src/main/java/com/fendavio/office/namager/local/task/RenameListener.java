/*
 * Callback with the outcome of a rename.
 */
package com.fendavio.office.namager.local.task;

/**
 * Hears whether a rename succeeded.
 */
public interface RenameListener {
    void onRenameResult(boolean success);
}
