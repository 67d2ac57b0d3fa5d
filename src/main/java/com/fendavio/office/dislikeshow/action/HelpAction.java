/*
 * Shows a dialog with the help title and text of the presentation screen and a single OK button.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows the help of the presentation screen.
 */
public class HelpAction extends ShowAction {

    /**
     * Takes a ShowActivity rather than the editor activity, so it can be built from the show
     * screen.
     */
    public HelpAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The OK button has no listener, so on Android it just closes the dialog.
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.show_help_title)
            .setMessage(R.string.show_help_text)
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }
}
