package com.fendavio.office.dislikeshow;

import android.view.View;

/**
 * The editor's view mode: the slide view with the slide list drawer, in view or edit mode.
 */
public class SlideViewMode extends ViewMode {

    public SlideViewMode(ShowEditorActivity activity) {
        super(activity);
    }

    /** The slide's content is drawn by its slide view; nothing more to show. */
    public void showSlideContent(Object content) {
    }

    public void updateEditState(boolean writable, boolean hasSlide) {
        editable = writable && hasSlide;
    }

    public View getEditableView() {
        return null;
    }

    public View getEditorView() {
        return null;
    }

    public boolean isSystemUiVisible() {
        return !fullScreen;
    }

    /** Leaves edit mode; with showDrawer the slide list drawer opens. */
    public void resetEditMode(boolean edit, boolean showDrawer) {
        editMode = edit;
        activity.drawerVisible = showDrawer;
    }

    /** Enters edit mode (edit) or view mode, opening the slide list drawer with showDrawer. */
    public void applyEditMode(boolean edit, boolean showDrawer) {
        editMode = edit;
        activity.drawerVisible = showDrawer;
        refresh();
    }
}
