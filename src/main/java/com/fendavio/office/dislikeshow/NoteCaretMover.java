/*
 * A Runnable that places the caret after the last character of the note editor, if the note
 * content view is an EditText.
 */
package com.fendavio.office.dislikeshow;

import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;

/**
 * Puts the caret after the note text in the note editor.
 */
final class NoteCaretMover implements Runnable {
    final ShowNoteActivity activity;

    NoteCaretMover(ShowNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is checked first, so a layout where the note content is not an EditText is left
        // alone.
        if (activity.findViewById(R.id.show_note_content) instanceof EditText) {
            EditText note = (EditText) activity.findViewById(R.id.show_note_content);
            // Selection at the text length puts the caret at the end; for "abc" it goes to offset
            // 3.
            note.setSelection(note.length());
        }
    }
}
