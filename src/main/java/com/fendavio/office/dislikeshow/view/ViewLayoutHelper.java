/*
 * A static-only helper: relayout asks the activity's slide view controller to refresh, and that
 * controller does the fitting.
 */
package com.fendavio.office.dislikeshow.view;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Fits the editor's slide to the room the drawer leaves after the drawer opens or closes.
 */
public final class ViewLayoutHelper {

    /**
     * Private so the class is never instantiated; only its static method is used.
     */
    private ViewLayoutHelper() {
    }

    public static void relayout(ShowEditorActivity activity) {
        activity.getSlideViewController().refresh();
    }
}
