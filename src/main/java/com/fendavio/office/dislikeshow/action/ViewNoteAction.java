/*
 * Runs twice. The first time it opens ShowNoteActivity with the current slide's note and a title
 * carrying the slide's one-based number, requesting a result under this action's id. The result
 * comes back through this same action as result extras, and on OK the returned note is stored in
 * the slide.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.Activity;
import android.content.Intent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowNoteActivity;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows the current slide's note on the note screen, for editing when the deck is editable; a
 * changed note comes back and is put into the slide.
 */
public class ViewNoteAction extends ShowAction {

    public ViewNoteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        Slide slide = activity.getCurrentSlide();
        if (slide == null) {
            return;
        }
        // The result path always returns here, so it never reopens the note screen; a cancel or
        // missing data leaves the slide unchanged.
        if (isExtraResult(extras)) {
            Intent data = getExtraIntent((Extras) extras);
            if (getExtraResultCode((Extras) extras) == Activity.RESULT_OK && data != null) {
                // a binary deck's slide without a notes page cannot take a note
                if (slide.setNote(String.valueOf(data.getCharSequenceExtra("note")))) {
                    // A document change is fired for the current slide index only when the note
                    // was stored.
                    activity.getPresentation().getDocHelper().fireDocumentChanged(1, activity.getPresentation().currentIndex);
                } else {
                    activity.showMessage(activity.getString(R.string.msg_failed_to_save), false);
                }
            }
            return;
        }
        Intent intent = new Intent(activity, ShowNoteActivity.class);
        // Without ACTION_EDIT the intent carries no action; this is the case when the deck is not
        // editable.
        if (activity.getDisplayMode().isEditable()) {
            intent.setAction(Intent.ACTION_EDIT);
        }
        intent.putExtra("title", activity.getString(R.string.show_note_title, activity.getPresentation().currentIndex + 1));
        // A slide without a note sends an empty string rather than null.
        intent.putExtra("note", slide.getNote() == null ? "" : slide.getNote());
        // The action id serves as the request code, so the result can be matched to this action.
        activity.startActivityForResult(intent, getActionID());
    }
}
