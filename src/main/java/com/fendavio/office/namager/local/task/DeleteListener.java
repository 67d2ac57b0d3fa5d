/*
 * Callback a DeleteTask makes on the UI thread when it is cancelled.
 */
package com.fendavio.office.namager.local.task;

/**
 * Hears that a delete was cancelled.
 */
public interface DeleteListener {
    void onDeleteCancelled();
}
