/*
 * Cancel button of the note screen: hides the keyboard, marks the result as unchanged and finishes
 * the activity.
 */
package com.fendavio.office.dislikeshow;

import android.view.View;
import android.widget.TextView;

/**
 * Cancel: closes the note screen and gives nothing back.
 */
final class NoteCancelListener implements View.OnClickListener {
    final ShowNoteActivity activity;
    final TextView view;

    NoteCancelListener(ShowNoteActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ShowNoteActivity.hideKeyboard(activity, view);
        // Clearing the flag after any typing makes the screen finish as if nothing had been
        // edited.
        activity.resultChanged = false;
        activity.finish();
    }
}
