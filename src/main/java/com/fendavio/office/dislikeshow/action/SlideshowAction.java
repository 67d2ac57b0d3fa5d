/*
 * Runs in the editor; action checks which id it was registered under: the options-menu id asks
 * first, and any other id starts the show at once.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Starts the slide show from the first slide; the options entry asks whether to start from the
 * first or the current slide.
 */
public class SlideshowAction extends ShowAction {

    public SlideshowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The dialog's first item (0) starts from the first slide; any other item keeps the
        // current slide.
        if (getActionID() == R.id.show_action_slideshow_options_menu) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.show_label_slideshow)
                .setItems(R.array.show_slideshow_start, (dialog, which) -> start(which == 0)).show();
        } else {
            start(true);
        }
    }

    private void start(boolean fromFirst) {
        if (fromFirst) {
            // Moving to slide 0 happens before startSlideShow; when the show does not start from
            // the first slide, the presentation's current position is left untouched.
            getActivity().getPresentation().moveTo(0, false, false, false, false);
        }
        getActivity().startSlideShow();
    }
}
