/*
 * Keeps the editor activity for handling changes to a slide of the open presentation.
 */
package com.fendavio.office.dislikeshow;

/**
 * Hears changes of a slide of the open presentation for the editor.
 */
public class SlideChangeListener {
    final ShowEditorActivity activity;

    public SlideChangeListener(ShowEditorActivity activity) {
        this.activity = activity;
    }
}
