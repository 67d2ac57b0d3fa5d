/*
 * Flips one shared state: the new value is the inverse of note mode, and both note mode and
 * presentation mode are set to it, so the two stay in step.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;

/**
 * Turns the presenter view on or off: the slide goes to the presentation display and this screen
 * shows the note with its previous and next buttons.
 */
public class SlideshowDualAction extends ShowAction {

    public SlideshowDualAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowActivity activity = getActivity();
        boolean on = !activity.isNoteMode();
        activity.setNoteMode(on);
        activity.setPresentationMode(on);
        // The note panel and both note buttons share one visibility: VISIBLE when turned on, GONE
        // when turned off.
        int visibility = on ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.show_ui_slide_show_note).setVisibility(visibility);
        View prev = activity.findViewById(R.id.show_ui_slide_show_note_prev);
        View next = activity.findViewById(R.id.show_ui_slide_show_note_next);
        prev.setVisibility(visibility);
        next.setVisibility(visibility);
        // The buttons run the slide show's prev and next actions. Their listeners are set on every
        // call, when turning off as well as on.
        prev.setOnClickListener(activity.getAction(R.id.show_action_slideshow_prev));
        next.setOnClickListener(activity.getAction(R.id.show_action_slideshow_next));
        // The note and the button state are refreshed after the modes and views change.
        activity.refreshSlideNote();
        activity.updateNoteButtons();
    }
}
