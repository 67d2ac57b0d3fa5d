/*
 * Shows the transition speed list and passes the picked position straight to
 * SlideTransitionDurationIncreaseAction.speed as an index into its fast, med, slow list, so the
 * list entries must follow that order.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Gives the current .pptx slide's transition the speed picked from the list.
 */
public class SlideTransitionDurationAction extends ShapeAction {

    public SlideTransitionDurationAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_transition_duration, getActivity().getResources().getStringArray(R.array.show_transition_speed_entries),
            which -> SlideTransitionDurationIncreaseAction.speed(this, which));
    }
}
