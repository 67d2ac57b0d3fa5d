/*
 * Selection listener for the editor. Each slide change event from DocumentHolder is wrapped in a
 * SlideSelectionApplier and posted to the UI thread, so listeners told off that thread do not
 * touch views.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.event.StateChangeEvent;

/**
 * Hears the current slide change and applies it on the UI thread (SlideSelectionApplier).
 */
public class SelectionListener implements DocumentHolder.SelectionChangeListener {
    final ShowEditorActivity activity;

    public SelectionListener(ShowEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stateChanged(StateChangeEvent event) {
        // The event is handed over as it is; the applier runs later, after this call returns.
        activity.postToUi(new SlideSelectionApplier(this, event));
    }
}
