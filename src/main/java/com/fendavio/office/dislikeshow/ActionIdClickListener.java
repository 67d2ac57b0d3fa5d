/*
 * Runs the action registered under a fixed id whenever the view it listens to is clicked. The
 * action comes from the activity at click time and is given an empty Extras.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;

import com.tf.thinkdroid.common.app.Extras;

/**
 * Runs the action of an id when its view is clicked.
 */
final class ActionIdClickListener implements View.OnClickListener {
    final ShowActivity activity;
    final int actionId;

    ActionIdClickListener(ShowActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        // Which view was clicked is ignored: the action is looked up by id on every click and gets
        // no extra data.
        activity.getAction(actionId).action(new Extras());
    }
}
