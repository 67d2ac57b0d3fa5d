/*
 * Base command for the presentation screens, built on TFAction, that exposes the owning activity
 * as ShowActivity or as ShowEditorActivity.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * A command of the presentation screens. Commands that keep the base body do nothing.
 */
public class ShowAction extends TFAction {

    public ShowAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public ShowActivity getActivity() {
        // Narrows the type of the activity given to the constructor, which is always a
        // ShowActivity.
        return (ShowActivity) super.getActivity();
    }

    public ShowEditorActivity getEditorActivity() {
        // Editor-only commands use this; an action built with an activity that is not a
        // ShowEditorActivity throws ClassCastException here.
        return (ShowEditorActivity) super.getActivity();
    }
}
