/*
 * Holds only a final reference to the ShowActivity it was built for; it has no other state.
 */
package com.fendavio.office.dislikeshow.widget;

import com.fendavio.office.dislikeshow.ShowActivity;

/**
 * Keeps the slide show's widgets of an activity.
 */
public class WidgetManager {
    public final ShowActivity activity;

    public WidgetManager(ShowActivity activity) {
        this.activity = activity;
    }
}
