/*
 * Holds the editor activity and slide view that a comment popup works with; both are fixed at
 * construction, and nothing else is kept.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.widget.SlideView;

/**
 * The popup showing a comment over a slide view.
 */
public class CommentPopup {
    final ShowEditorActivity activity;
    final SlideView slideView;

    public CommentPopup(ShowEditorActivity activity, SlideView slideView) {
        this.activity = activity;
        this.slideView = slideView;
    }
}
