/*
 * Offers the same animation list as the entrance action and hands the choice to
 * SlideTimingEntranceAction.animate with entrance false, so both actions share one builder of
 * timing XML.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Gives the selected shapes of a .pptx slide the exit animation picked from the list, played on a click.
 */
public class SlideTimingExitAction extends ShapeAction {

    public SlideTimingExitAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Index 1 picks the fade-out; any other index hides the shape at once.
        choose(R.string.show_label_exit, getActivity().getResources().getStringArray(R.array.show_animation_entries),
            which -> SlideTimingEntranceAction.animate(this, false, which == 1));
    }
}
