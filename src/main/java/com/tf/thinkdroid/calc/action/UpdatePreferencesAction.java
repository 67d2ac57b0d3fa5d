package com.tf.thinkdroid.calc.action;

import java.beans.PropertyChangeEvent;

import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.t;

/**
 * The settings changed: the activity applies them.
 */
public class UpdatePreferencesAction extends CalcAction {

    public UpdatePreferencesAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(t extras) {
        getViewer().propertyChange(new PropertyChangeEvent(getViewer(), "preferences", null, null));
    }
}
