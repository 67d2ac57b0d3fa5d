/*
 * Drives the pen state on the animation controller through the editor activity's notepad tabs and
 * pen toolbar.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.notepad.PenToolbarHolder;

/**
 * Takes up the pen: the chosen pen draws on the slide and the pen toolbar replaces the controls;
 * its icon puts the pen down and its preview opens the pen style menu, as does the pen pressed
 * again.
 */
public class SlideshowPenAction extends ShowAction {

    public SlideshowPenAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        PenState pen = activity.getAnimationController().getPenState();
        // onSlideShowEnd runs on every press, before the drawing check.
        activity.onSlideShowEnd();
        if (pen.isDrawing()) {
            // When already drawing, tab 13 opens and the toolbar and its listeners are left as
            // they were.
            activity.onNotepadTab(13, null);
            return;
        }
        activity.getAnimationController().laserOn = false;
        // The tab is one past the pen's index; for example, penIndex 0 opens tab 1.
        activity.onNotepadTab(pen.penIndex + 1, null);
        PenToolbarHolder bar = activity.getNotepadView();
        bar.toolbar.setVisibility(View.VISIBLE);
        // The listeners are set anew on each take-up and replace earlier ones. The icon sets mode
        // 4 on the same PenState, hides the toolbar and shows the notepad.
        bar.penIcon.setOnClickListener(v -> {
            pen.setPenMode(4);
            bar.toolbar.setVisibility(View.GONE);
            activity.showNotepad();
        });
        bar.previewImage.setOnClickListener(v -> activity.onNotepadTab(13, null));
        // Auto-hide is cancelled before the slide show controls are hidden, in the same order as
        // the laser toolbar and menu back actions.
        activity.cancelAutoHide();
        activity.getSlideShowControls().setVisibility(View.GONE);
    }
}
