/*
 * Redraws the activity's current slide view on request, and does nothing until the activity has a
 * presentation with a session.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.widget.SlideView;

/**
 * Shows the comment marks of the current slide while comments are shown.
 */
public class CommentViewManager {
    protected final ShowActivity activity;

    public CommentViewManager(ShowActivity activity) {
        this.activity = activity;
    }

    /** Draws the current slide again with or without its comment marks. */
    public void refresh() {
        // Both the holder and its session are checked because either can be null, and the update
        // is then skipped rather than failing; with no current slide view, nothing is redrawn
        // either.
        if (activity.getPresentation() == null || activity.getPresentation().getState().session == null) {
            return;
        }
        SlideView view = activity.getCurrentSlideView();
        if (view != null) {
            view.update();
        }
    }
}
