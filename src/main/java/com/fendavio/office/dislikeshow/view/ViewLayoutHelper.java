package com.fendavio.office.dislikeshow.view;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Lays the editor's slide list and slide out again after the drawer changes.
 */
public final class ViewLayoutHelper {

    private ViewLayoutHelper() {
    }

    public static void relayout(ShowEditorActivity activity) {
        activity.getSlidesViewManager().relayout();
    }
}
