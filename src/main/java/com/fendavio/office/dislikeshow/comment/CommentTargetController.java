/*
 * Holds the comment manager a target controller works with, set through setCommentManager, and a
 * public listener field that callers assign directly.
 */
package com.fendavio.office.dislikeshow.comment;

/**
 * Controls the comment a slide view's tracker points at.
 */
public class CommentTargetController {
    protected CommentManager commentManager;
    /** Hears the tracked comment change. */
    public Object mOnTargetChangeListener;

    public void setCommentManager(CommentManager manager) {
        commentManager = manager;
    }
}
