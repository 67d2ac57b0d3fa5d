/*
 * Holds the active EditableRootView, which refresh invalidates when one is set. The static update
 * redraws the presentation and the current slide view, then notifies document listeners about the
 * current slide.
 */
package com.fendavio.office.dislikeshow.text;

import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.widget.SlideView;

/**
 * Drives the text editing of a shape: the active text view.
 */
public class TextEditorController {
    private EditableRootView activeView;

    public EditableRootView getActiveView() {
        return activeView;
    }

    public void setActiveView(EditableRootView view) {
        activeView = view;
    }

    public void refresh() {
        if (activeView != null) {
            activeView.invalidate();
        }
    }

    /** Draws the current slide and its entry in the slide list again after its text changed. */
    public static void update(ShowActivity activity) {
        DocumentHolder holder = activity.getPresentation();
        holder.invalidate(null, true);
        SlideView view = activity.getCurrentSlideView();
        // There may be no current slide view, in which case only the presentation is invalidated.
        if (view != null) {
            view.update();
        }
        // Listeners are told of the change with the current slide index.
        holder.getDocHelper().fireDocumentChanged(6, holder.currentIndex);
        // enables undo and redo as the history allows
        activity.onFullScreenChange(true);
    }
}
