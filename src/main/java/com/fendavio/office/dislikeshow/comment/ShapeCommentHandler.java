package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Hears comments attached to shapes for the editor.
 */
public class ShapeCommentHandler {
    final ShowEditorActivity activity;

    public ShapeCommentHandler(ShowEditorActivity activity) {
        this.activity = activity;
    }
}
