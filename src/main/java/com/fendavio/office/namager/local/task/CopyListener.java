/*
 * Callbacks a CopyTask makes on the UI thread when it finishes or is cancelled.
 */
package com.fendavio.office.namager.local.task;

/**
 * Hears how a copy ended.
 */
public interface CopyListener {
    void onCopyResult(boolean success);
    void onCopyCancelled();
}
