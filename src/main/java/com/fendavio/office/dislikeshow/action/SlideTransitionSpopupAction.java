/*
 * Forwards to the action registered under show_action_slide_transition with the same extras, so
 * the context menu and the main entry run one and the same transition list.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The transition list, as the slide's context menu shows it.
 */
public class SlideTransitionSpopupAction extends ShapeAction {

    public SlideTransitionSpopupAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        getActivity().getAction(R.id.show_action_slide_transition).action(extras);
    }
}
