/*
 * Extends the comment view manager with an editor whose isEditing always returns false and a
 * separate view manager field that stays null until assigned; the activity goes to the superclass,
 * so refresh works on that activity's current slide.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowActivity;

/**
 * The comments of the presentation: their views and the comment being edited.
 */
public class CommentManager extends CommentViewManager {

    /** The comment editor; no comment is edited. */
    public static final class Editor {
        public boolean isEditing() {
            return false;
        }
    }

    public final Editor editor = new Editor();
    public CommentViewManager viewManager;

    public CommentManager(ShowActivity activity) {
        super(activity);
    }
}
