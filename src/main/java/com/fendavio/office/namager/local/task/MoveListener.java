/*
 * Callbacks a MoveTask makes on the UI thread when it finishes or is cancelled.
 */
package com.fendavio.office.namager.local.task;

/**
 * Hears how a move ended.
 */
public interface MoveListener {
    void onMoveResult(boolean success);
    void onMoveCancelled();
}
