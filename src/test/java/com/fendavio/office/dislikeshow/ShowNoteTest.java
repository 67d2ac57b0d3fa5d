/*
 * Follows a note from the slide to the note screen and back. Tapping the note handle starts the
 * note activity with an edit intent, and the test builds that activity from the same intent. It
 * changes the text and hands the result back to the show activity, which stores the note on the
 * current slide and marks the deck modified. A copy of the intent with no action opens the note
 * read-only, and that screen returns a cancel.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The note screen shows the slide's note; edited, the note goes back into the slide. */
public class ShowNoteTest extends ShowTestCase {

    @Test
    public void noteIsShownEditedAndPutBackIntoTheSlide() throws Exception {
        // The third field of a slide's spec becomes its note, as the editor's text check below
        // expects.
        open(pptx("deck.pptx", "One|a|Say hello", "Two|b"));
        show.findViewById(R.id.show_ui_note_handler).performClick();
        Intent intent = shadowOf(show).getNextStartedActivity();
        assertEquals(ShowNoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_EDIT, intent.getAction());

        // Robolectric records the started intent without launching it, so the activity is built
        // from that intent to see the same extras.
        ActivityController<ShowNoteActivity> noteController = Robolectric.buildActivity(ShowNoteActivity.class, intent).setup();
        idle();
        ShowNoteActivity note = noteController.get();
        EditText content = (EditText) note.findViewById(R.id.show_note_content);
        assertEquals("Say hello", content.getText().toString());
        // The title is formatted with 1 for the first slide, though the slide's index is 0.
        assertEquals(show.getString(R.string.show_note_title, 1), note.getTitle().toString());
        content.setText("Say goodbye");
        note.findViewById(R.id.show_note_ok).performClick();
        ShadowActivity shadowNote = shadowOf(note);
        assertEquals(Activity.RESULT_OK, shadowNote.getResultCode());

        // Passes the note activity's result code and data to the show activity, as the system
        // would when the note screen closes.
        shadowOf(show).receiveResult(intent, shadowNote.getResultCode(), shadowNote.getResultIntent());
        idle();
        assertEquals("Say goodbye", show.getCurrentSlide().getNote());
        assertTrue(show.getPresentation().isModified());

        // without editing, the note screen shows the note and gives nothing back
        Intent view = new Intent(intent).setAction(null);
        ShowNoteActivity viewer = Robolectric.buildActivity(ShowNoteActivity.class, view).setup().get();
        idle();
        // Declared as a TextView; the read-only screen must not use the editable subclass.
        assertFalse(((TextView) viewer.findViewById(R.id.show_note_content)) instanceof EditText);
        viewer.findViewById(R.id.show_note_ok).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
    }
}
