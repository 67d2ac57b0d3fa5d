/*
 * A Runnable that asks the input method manager to show the soft keyboard for the given view, with
 * no extra flags.
 */
package com.fendavio.office.dislikeshow;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the note editor.
 */
final class NoteKeyboardShower implements Runnable {
    final ShowNoteActivity activity;
    final View view;

    NoteKeyboardShower(ShowNoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must have focus for the request to take effect, so this is posted to run once
        // the editor is ready.
        input.showSoftInput(view, 0);
    }
}
