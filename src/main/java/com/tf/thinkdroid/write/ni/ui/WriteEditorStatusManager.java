/*
 * Tells the editor's UI when the shape selection changes, on top of the viewer's status handling.
 * The constructor takes the activity's UI manager, and onShapeSelectionChanged passes each change
 * to updateNewSPopupChartTab.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's status: the popup's chart tab follows the shape selection.
 */
public class WriteEditorStatusManager extends WriteViewerStatusManager {
    protected final WriteEditorUIManager mWriteEditorUIManager;

    public WriteEditorStatusManager(AbstractWriteActivity activity, WriteInterface writeInterface) {
        super(activity, writeInterface);
        // The activity must already hold a WriteEditorUIManager, or this cast throws
        // ClassCastException.
        this.mWriteEditorUIManager = (WriteEditorUIManager) activity.getWriteUIManager();
    }

    /** The shape selection changed. */
    public void onShapeSelectionChanged(boolean isShapeSelected) {
        updateNewSPopupChartTab(isShapeSelected);
    }

    /**
     * An empty hook for subclasses; here a change of the shape selection alters nothing.
     */
    protected void updateNewSPopupChartTab(boolean isShapeSelected) {
    }
}
