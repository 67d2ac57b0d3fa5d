/*
 * When a print task ends, clears the action's printTask field and closes the progress dialog the
 * print left open.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.doc.PrintTask;

/**
 * Frees the print action for the next print once its task ends.
 */
public class PrintTaskListener implements PrintTask.Listener {
    private final PrintAction action;

    public PrintTaskListener(PrintAction action) {
        this.action = action;
    }

    @Override
    public void onPrintFinished(PrintTask task) {
        // Clearing the field is what lets the next print request start a new task.
        action.printTask = null;
        action.getShowActivity().dismissProgress();
    }
}
