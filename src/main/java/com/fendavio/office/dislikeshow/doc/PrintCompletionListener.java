/*
 * When a print task finishes, drops the session's save task reference, which also stops isBusy
 * from counting a save.
 */
package com.fendavio.office.dislikeshow.doc;

/**
 * After printing, the temporary copy saved for it is no longer needed by the session.
 */
public class PrintCompletionListener implements PrintTask.Listener {
    private final DocumentSession session;

    public PrintCompletionListener(DocumentSession session) {
        this.session = session;
    }

    @Override
    public void onPrintFinished(PrintTask task) {
        session.saveTask = null;
    }
}
