/*
 * Base state object that answers mode questions for the presentation screen. It works from a few
 * fields plus activity state: the mode number, the edit flags, the drawer flag, the flow
 * controller and the finder view's visibility. Most feature queries answer false here, and
 * subclasses override the ones they support, such as text editing. As a StateUpdater, each
 * updateState refreshes the action bar, and applyTo switches the main screen according to the
 * mode.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.StateUpdater;

/**
 * What the presentation screen shows and allows: the mode (0 slide view, 3 slide show), editing,
 * full screen, find, and the popup flags the editor keeps.
 */
public abstract class ViewMode implements StateUpdater {
    protected final ShowActivity activity;
    /**
     * Only 0 and 3 are tested; any other value makes every mode-based query false.
     */
    protected int mode;
    protected boolean editable;
    protected boolean editMode;
    protected boolean fullScreen;
    protected boolean paused;
    public boolean spopupRequested;
    public boolean spopupShown;
    public boolean suppressColorPopup;
    public boolean skipFlag;
    public boolean layoutValid;
    public boolean scrollRestored;

    protected ViewMode(ShowActivity activity) {
        this.activity = activity;
    }

    /** 0 shows the slide, 3 plays the slide show. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isSlideShow() {
        return mode == 3;
    }

    public boolean isSlideShowMode() {
        return isSlideShow();
    }

    public boolean isNormalView() {
        return mode == 0;
    }

    public boolean isSlideView() {
        // Differs from isSlideMode in also requiring the flow view to be hidden.
        return mode == 0 && !isFlowMode();
    }

    public boolean isSlideMode() {
        return mode == 0;
    }

    /** True while the slide list drawer is open. */
    public boolean isSlideListMode() {
        // Reads the activity's drawerVisible, which SlideViewMode sets in resetEditMode and
        // applyEditMode.
        return mode == 0 && activity.drawerVisible;
    }

    public boolean isFlowMode() {
        return activity.getFlowController().flowShown;
    }

    /** True while the find bar is open. */
    public boolean isFindMode() {
        View finder = activity.getFinderView();
        // A missing finder view counts as closed.
        return finder != null && finder.getVisibility() == View.VISIBLE;
    }

    public boolean isFindAvailable() {
        return mode == 0;
    }

    public boolean isAutoFlow() {
        return false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPreviewMode() {
        return false;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isReadOnly() {
        return !editable;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Text and shapes are not edited in place. */
    public boolean isEditing() {
        return false;
    }

    public boolean isTextEditing() {
        return false;
    }

    public boolean isInsertMode() {
        return false;
    }

    public boolean isDirectDrawMode() {
        // isDirectDrawMode and isDirectDrawing both read the public directDrawing field, so
        // setting that field switches both.
        return directDrawing;
    }

    public boolean isDirectDrawing() {
        return directDrawing;
    }

    public boolean isPictureCropping() {
        return false;
    }

    public boolean isPictureCropMode() {
        return false;
    }

    public boolean isSlideShowPaused() {
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    public boolean isKeyNavigationEnabled() {
        // Key navigation is off while a subclass reports text editing, as SlideViewMode does
        // through its active editing view.
        return mode == 0 && !isTextEditing();
    }

    public boolean hasSelection() {
        // A missing presentation counts as no selection.
        return activity.getPresentation() != null && activity.getPresentation().getSelection().getCount() > 0;
    }

    public void clearSelection() {
        activity.getPresentation().getSelection().clear();
    }

    /** Shows the slide show screen in mode 3 and the main screen otherwise. */
    public void applyTo(View root) {
        View main = root.findViewById(R.id.show_ui_main);
        if (main != null) {
            // Only show_ui_main is toggled; a root without it is left as it is.
            main.setVisibility(isSlideShow() ? View.GONE : View.VISIBLE);
        }
    }

    public View getEditingView() {
        return null;
    }

    public Object getTextEditor() {
        return null;
    }

    public com.tf.drawing.IShape getEditingShape() {
        return null;
    }

    public void endTextEditing() {
    }

    public void endEditing() {
    }

    public void closePopups() {
        activity.closeOptionsMenu();
    }

    /** Brings the action bar in line with the mode. */
    public void refresh() {
        // When there is no action bar manager, nothing happens.
        if (activity.getActionbarManager() != null) {
            activity.getActionbarManager().refresh();
        }
    }

    @Override
    public void updateState() {
        refresh();
    }

    /** Nothing in this mode depends on a changed slide or note editing, so neither is kept. */
    public void setSlideChanged(boolean changed) {
    }

    public void setNoteEditing(boolean editing) {
    }

    /** True while strokes drawn with the finger become shapes. */
    public boolean directDrawing;
}
