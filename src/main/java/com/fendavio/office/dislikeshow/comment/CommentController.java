/*
 * Pairs a fixed slide view with a comment view manager that callers assign after construction; the
 * manager stays null until then.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.widget.SlideView;

/**
 * Controls the comment marks on a slide view.
 */
public class CommentController {
    public final SlideView slideView;
    public CommentViewManager viewManager;

    public CommentController(SlideView slideView) {
        this.slideView = slideView;
    }
}
