/*
 * Extends the comment target controller with the editor activity and comment controller it was
 * built with, both fixed, plus a comment popup field that starts null and is assigned from
 * outside.
 */
package com.fendavio.office.dislikeshow.comment;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's comment controller: the comment frame and its popup.
 */
public class CommentFrameController extends CommentTargetController {
    final ShowEditorActivity activity;
    final CommentController controller;
    public CommentPopup commentPopup;

    public CommentFrameController(ShowEditorActivity activity, CommentController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
