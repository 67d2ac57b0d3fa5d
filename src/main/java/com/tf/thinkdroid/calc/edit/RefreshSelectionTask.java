/*
 * Runnable posted for a drawing event. It ignores the event's content and asks the activity to
 * refresh its selection.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.drawing.DrawingEvent;

/**
 * A drawing changed: the selection is drawn again.
 */
final class RefreshSelectionTask implements Runnable {
    final CalcEditorActivity activity;
    final DrawingEvent event;

    RefreshSelectionTask(CalcEditorActivity activity, DrawingEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.refreshSelection();
    }
}
