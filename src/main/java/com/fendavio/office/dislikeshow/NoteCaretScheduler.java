/*
 * A Runnable that delegates to ShowNoteActivity.postCaretToEnd, which places the caret after the
 * note once the screen is up.
 */
package com.fendavio.office.dislikeshow;

import android.widget.TextView;

/**
 * Once the note screen is up, puts the caret after the note.
 */
final class NoteCaretScheduler implements Runnable {
    final ShowNoteActivity activity;
    final TextView view;

    NoteCaretScheduler(ShowNoteActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ShowNoteActivity.postCaretToEnd(activity);
    }
}
