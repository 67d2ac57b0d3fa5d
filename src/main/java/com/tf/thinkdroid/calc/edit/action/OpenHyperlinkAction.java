/*
 * Reads the active cell's link from the sheet and hands it to Android as an ACTION_VIEW intent, so
 * whichever app claims the address opens it.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Opens the active cell's link in the app that shows it.
 */
public class OpenHyperlinkAction extends EditAction {
    public OpenHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        String url = getSheet().getHyperlink(getSheet().getActiveRow(), getSheet().getActiveColumn());
        // A cell without a link yields null, and the action then does nothing.
        if (url != null) {
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no app accepts the intent, the address is shown as a message instead.
                getActivity().showMessage(url, false);
            }
        }
    }
}
