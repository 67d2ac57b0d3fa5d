/*
 * Callback with the outcome of creating a new folder.
 */
package com.fendavio.office.namager.local.task;

/**
 * Hears whether a new folder was created.
 */
public interface NewFolderListener {
    void onNewFolderResult(boolean success);
}
