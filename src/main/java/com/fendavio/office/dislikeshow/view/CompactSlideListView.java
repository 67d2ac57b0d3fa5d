/*
 * Adds nothing to the slide list. It is built from the editor activity and behaves exactly as
 * SlideListView does.
 */
package com.fendavio.office.dislikeshow.view;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's slide list when the action bar holds no items: the same list.
 */
public class CompactSlideListView extends SlideListView {

    public CompactSlideListView(ShowEditorActivity activity) {
        super(activity);
    }
}
