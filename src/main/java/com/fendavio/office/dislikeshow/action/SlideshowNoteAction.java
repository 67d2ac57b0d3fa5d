/*
 * Toggles the note view's visibility based on its current state.
 */
package com.fendavio.office.dislikeshow.action;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;

/** Shows or hides the current slide's note over the slide show. */
public class SlideshowNoteAction extends ShowAction {

    public SlideshowNoteAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        View note = getActivity().findViewById(R.id.show_ui_slide_show_note);
        note.setVisibility(note.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The note is refreshed in both cases, whether it was just hidden or just shown.
        getActivity().refreshSlideNote();
    }
}
