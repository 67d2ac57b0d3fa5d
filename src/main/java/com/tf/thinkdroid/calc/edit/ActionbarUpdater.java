/*
 * A state updater that, each time updateState is called, asks the editor activity to refresh its
 * action bar items.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.thinkdroid.common.app.StateUpdater;

/**
 * Brings the action bar items in line with the editor's state.
 */
final class ActionbarUpdater implements StateUpdater {
    final CalcEditorActivity activity;

    ActionbarUpdater(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateState() {
        activity.refreshActionbarItems();
    }
}
