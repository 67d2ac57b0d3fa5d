/*
 * Keeps the editor activity for handling changes to a shape of the open presentation.
 */
package com.fendavio.office.dislikeshow;

/**
 * Hears changes of a shape of the open presentation for the editor.
 */
public class ShapeChangeListener {
    final ShowEditorActivity activity;

    public ShapeChangeListener(ShowEditorActivity activity) {
        this.activity = activity;
    }
}
