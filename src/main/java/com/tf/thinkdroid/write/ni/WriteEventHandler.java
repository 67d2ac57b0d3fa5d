/*
 * Base handler that ties the engine interface to its activity; when a find finishes, the document
 * view redraws.
 */
package com.tf.thinkdroid.write.ni;

import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Handles the events of the document view for its activity: touches, find hits, selection.
 */
public class WriteEventHandler {

    /** Where a touch acts on the selection: at the caret, on the left or right handle. */
    public enum SelectionState {
        NONE, ON_CARET, ON_LEFT, ON_RIGHT
    }

    protected final WriteInterface mNi;
    protected final AbstractWriteActivity mActivity;

    public WriteEventHandler(WriteInterface ni, AbstractWriteActivity activity) {
        this.mNi = ni;
        this.mActivity = activity;
    }

    /** A find hit of length characters at start is now the range: show it. */
    public void onFindFinished(int start, int length) {
        // postInvalidate may be called off the UI thread; start and length are not read here.
        mActivity.getWriteView().postInvalidate();
    }

    /**
     * Nothing to release here; subclasses may override it.
     */
    public void onDestroy() {
    }
}
