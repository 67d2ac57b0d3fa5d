/*
 * Takes the editor activity at construction, but keeps nothing and has no behavior.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Hears comments attached to shapes for the editor.
 */
public class ShapeCommentHandler {

    public ShapeCommentHandler(ShowEditorActivity activity) {
    }
}
