/*
 * Bridges the save that runs before a print to the print itself. A save error stops the flow and
 * reports it, and success hands control to the print action.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.doc.SaveDocumentTask;

/**
 * Prints once the deck has been saved for printing; a failed save is reported instead.
 */
public final class PrintSaveListener implements SaveDocumentTask.Listener {
    final PrintAction action;
    final ShowActivity activity;

    public PrintSaveListener(PrintAction action, ShowActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSaved(String path, Throwable error) {
        // With an error no print runs, so the progress is closed here before the failure message
        // is shown.
        if (error != null) {
            activity.dismissProgress();
            activity.showMessage(activity.getString(R.string.msg_failed_to_save), false);
            return;
        }
        action.print();
    }
}
