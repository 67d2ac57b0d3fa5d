/*
 * Keeps the editor activity for handling changes to a document of the open presentation.
 */
package com.fendavio.office.dislikeshow;

/**
 * Hears changes of a document of the open presentation for the editor.
 */
public class DocumentChangeListener {
    final ShowEditorActivity activity;

    public DocumentChangeListener(ShowEditorActivity activity) {
        this.activity = activity;
    }
}
