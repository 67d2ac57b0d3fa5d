/*
 * OK button of the note screen: hides the keyboard and finishes the activity, leaving
 * resultChanged as the edits set it.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;
import android.widget.TextView;

/**
 * OK: keeps the note and closes the note screen (the text goes back only if it changed).
 */
final class NoteOkListener implements View.OnClickListener {
    final ShowNoteActivity activity;
    final TextView view;

    NoteOkListener(ShowNoteActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before finishing, so it does not stay up over the previous
        // screen.
        ShowNoteActivity.hideKeyboard(activity, view);
        activity.finish();
    }
}
