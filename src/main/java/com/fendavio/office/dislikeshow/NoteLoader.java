/*
 * Fills the note screen from its intent. The extras give the title and note text; without extras
 * it uses the app title string and an empty note. Once the text is in place it clears
 * resultChanged and only then attaches NoteChangeWatcher. Because of that order, only edits made
 * after loading count.
 */
package com.fendavio.office.dislikeshow;

import android.os.Bundle;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

/**
 * Loads the title and note from the intent extras; with no extras it uses the app title and an
 * empty note.
 */
final class NoteLoader
    implements Runnable
{

    /**
     * Keeps the note activity and the view that receives the note text.
     */
    NoteLoader(ShowNoteActivity showNoteActivity, TextView textView)
    {
        activity = showNoteActivity;
        contentView = textView;
    }

    public final void run()
    {
        Bundle bundle = activity.getIntent().getExtras();
        CharSequence title;
        CharSequence note;
        if(bundle != null)
        {
            // getCharSequence returns null for an absent key, so either value may be null even
            // when extras exist.
            title = bundle.getCharSequence("title");
            note = bundle.getCharSequence("note");
        } else
        {
            title = activity.getText(R.string.show_title_app);
            note = "";
        }
        activity.setTitle(title);
        // append adds to whatever the view already holds rather than replacing it.
        contentView.append(note);
        // resultChanged is cleared after the initial append and the listener is added only
        // afterwards, so loading the note does not count as an edit.
        activity.resultChanged = false;
        contentView.addTextChangedListener(new NoteChangeWatcher(this));
    }

    /**
     * Read by NoteChangeWatcher to set resultChanged.
     */
    final ShowNoteActivity activity;
    final TextView contentView;
}
