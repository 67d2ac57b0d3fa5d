/*
 * Groups the editor's undo state: one JDK undo manager reachable under two field names, a slot for
 * the edit being built, and a nested editor whose model holds the active text root view. The
 * constructor takes the activity but keeps nothing from it.
 */
package com.fendavio.office.dislikeshow.undo;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.text.RootView;

import javax.swing.undo.UndoableEdit;

/**
 * The editor's undo history (the JDK's undo manager), the edit being made and the text editor whose
 * typing counts as an edit.
 */
public class UndoManager {

    /** The text model the editor types into. */
    public static final class Model {
        /**
         * Starts null. It is set only from within the package and read through getActiveRootView.
         */
        RootView activeRootView;

        public RootView getActiveRootView() {
            return activeRootView;
        }
    }

    /** The text editor. */
    public static final class Editor {
        final Model model = new Model();

        public Model getModel() {
            return model;
        }
    }

    public final javax.swing.undo.UndoManager undoManager = new javax.swing.undo.UndoManager();
    /**
     * Same instance as undoManager, so edits added under either name land in one history.
     */
    public final javax.swing.undo.UndoManager history = undoManager;
    /**
     * Null until an edit is pending.
     */
    public UndoableEdit pendingEdit;
    public final Editor editor = new Editor();

    public UndoManager(ShowEditorActivity activity) {
    }
}
