/*
 * Extends the document view for editing with a handler that reports the active shape, created with
 * the view and kept for its life.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's document view: the viewer's, with the selected shapes.
 */
public class WriteEditorView extends WriteView {
    /**
     * Built during field setup with a view that is not fully constructed; this works because the
     * handler only stores the view and asks it for data later.
     */
    private final MultiShapeBoundsHandler multiShapeBoundsHandler = new MultiShapeBoundsHandler(this);

    public WriteEditorView(Context context) {
        super(context);
    }

    public WriteEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiShapeBoundsHandler getMultiShapeBoundsHandler() {
        return multiShapeBoundsHandler;
    }
}
