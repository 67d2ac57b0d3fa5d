/*
 * Starts the settings activity. ACTION_EDIT is set on the intent only while the display mode
 * allows editing; otherwise the intent carries no action.
 */
package com.fendavio.office.dislikeshow.action;

import android.content.Intent;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowPreferences;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Opens the presentation settings (for editing, so the backup option is offered); the deck applies
 * them when it resumes.
 */
public class PreferencesAction extends ShowAction {

    public PreferencesAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        Intent intent = new Intent(getActivity(), ShowPreferences.class);
        if (getActivity().getDisplayMode().isEditable()) {
            intent.setAction(Intent.ACTION_EDIT);
        }
        getActivity().startActivity(intent);
    }
}
