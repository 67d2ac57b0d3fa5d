/*
 * Gives the editor's selected shape by asking the view's write interface for the active shape of
 * the view's document each time; no selection is stored here.
 */
package com.tf.thinkdroid.write.ni.view;

import com.tf.thinkdroid.write.ni.ui.ShapeInfo;

/**
 * The selected shapes of the editor's view; the active target is the engine's active shape.
 */
public class MultiShapeBoundsHandler {
    private final WriteView view;

    public MultiShapeBoundsHandler(WriteView view) {
        this.view = view;
    }

    /** The active shape, or null when none is selected. */
    public ShapeInfo getActiveTarget() {
        // Reads the document id and interface on every call, so the answer follows the view's
        // current document.
        return view.getWriteInterface().getActiveShapeInfo(view.getDocId());
    }
}
