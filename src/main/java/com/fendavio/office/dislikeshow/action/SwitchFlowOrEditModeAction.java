/*
 * Flips the flow controller's flowShown and copies it into active and visible, so all three always
 * end equal. It then has the activity toggle the view and refresh the action bar.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.common.view.flow.FlowController;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Switches between the slide view and the flow view (slides one under another, in portrait).
 */
public class SwitchFlowOrEditModeAction extends ShowAction {

    public SwitchFlowOrEditModeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        FlowController flow = activity.getFlowController();
        flow.flowShown = !flow.flowShown;
        flow.active = flow.flowShown;
        flow.visible = flow.flowShown;
        // toggleFlowMode runs only after the three flags have changed, and the action bar is
        // refreshed last.
        activity.toggleFlowMode();
        activity.getActionbarManager().refresh();
    }
}
