package com.fendavio.office.dislikeshow.text;

/**
 * Drives the text editing of a shape: the active text view.
 */
public class TextEditorController {
    private EditableRootView activeView;

    public EditableRootView getActiveView() {
        return activeView;
    }

    public void refresh() {
        if (activeView != null) {
            activeView.invalidate();
        }
    }
}
