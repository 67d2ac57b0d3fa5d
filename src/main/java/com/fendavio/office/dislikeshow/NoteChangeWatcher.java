/*
 * TextWatcher added by NoteLoader after the note is loaded. Any later edit sets the note
 * activity's resultChanged flag.
 */
package com.fendavio.office.dislikeshow;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any typing in the note counts as a change.
 */
final class NoteChangeWatcher implements TextWatcher {
    final NoteLoader owner;

    NoteChangeWatcher(NoteLoader owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Set after every edit, even one that restores the original text.
        owner.activity.resultChanged = true;
    }
}
