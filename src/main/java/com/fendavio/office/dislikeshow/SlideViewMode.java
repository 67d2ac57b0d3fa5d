/*
 * Editor mode for the slide view that also runs in-place text editing. startTextEditing adds an
 * editable view over the slide screen and registers it with the text editor controller. Every
 * text-editing query reads that controller's active view, so a null active view means no editing,
 * and endTextEditing reverses both steps. The edit and drawer flags live here and on the activity.
 */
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
        // Editing needs both a writable document and at least one slide; if either is missing, the
        // mode is read-only.
        editable = writable && hasSlide;
    }

    public View getEditableView() {
        return textEditor.getActiveView();
    }

    public View getEditorView() {
        return null;
    }

    public boolean isSystemUiVisible() {
        return !fullScreen;
    }

    /** Leaves edit mode; with showDrawer the slide list drawer opens. */
    public void resetEditMode(boolean edit, boolean showDrawer) {
        // Unlike applyEditMode, this changes only the flags: there is no action bar update and no
        // refresh.
        editMode = edit;
        activity.drawerVisible = showDrawer;
    }

    /** Enters edit mode (edit) or view mode, opening the slide list drawer with showDrawer. */
    public void applyEditMode(boolean edit, boolean showDrawer) {
        editMode = edit;
        activity.drawerVisible = showDrawer;
        // The editor's action bar items are rebuilt only when entering edit mode.
        if (edit) {
            ((ShowEditorActivity) activity).updateActionbarItems();
        }
        refresh();
    }

    /**
     * Holds the active editing view; isTextEditing tests whether it is null.
     */
    private final com.fendavio.office.dislikeshow.text.TextEditorController textEditor =
        new com.fendavio.office.dislikeshow.text.TextEditorController();

    /** Starts editing the shape's text in a view over the slide that takes the keys. */
    public void startTextEditing(com.tf.drawing.IShape shape, com.tf.show.doc.text.DefaultStyledDocument document) {
        // Ends any earlier edit first, so at most one editing view sits over the slide.
        endTextEditing();
        com.fendavio.office.dislikeshow.text.EditableRootView view = new com.fendavio.office.dislikeshow.text.EditableRootView(activity);
        view.setDocument(shape, document);
        // The editing view takes the current slide view's width and height as they are at this
        // moment.
        View slide = activity.getCurrentSlideView();
        ((android.view.ViewGroup) activity.findViewById(com.estrong.office.document.editor.pro.R.id.show_ui_screen))
            .addView(view, new android.view.ViewGroup.LayoutParams(slide.getWidth(), slide.getHeight()));
        // Focus is taken before the soft keyboard is asked for, so the keyboard's input goes to
        // this view.
        view.requestFocus();
        ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
            .showSoftInput(view, 0);
        textEditor.setActiveView(view);
        refresh();
    }

    @Override
    public boolean isTextEditing() {
        return textEditor.getActiveView() != null;
    }

    @Override
    public View getEditingView() {
        return textEditor.getActiveView();
    }

    @Override
    public Object getTextEditor() {
        return textEditor;
    }

    @Override
    public com.tf.drawing.IShape getEditingShape() {
        return isTextEditing() ? textEditor.getActiveView().shape : null;
    }

    @Override
    public void endTextEditing() {
        View view = textEditor.getActiveView();
        if (view != null) {
            // The controller is cleared before the view leaves its parent, so isTextEditing is
            // already false when refresh runs.
            textEditor.setActiveView(null);
            ((android.view.ViewGroup) view.getParent()).removeView(view);
            refresh();
        }
    }
}
