/*
 * When a save ends, clears the session's save task and, only if the save succeeded, points the
 * session at the path the save reports rather than the one given to the constructor.
 */
package com.fendavio.office.dislikeshow.doc;

/**
 * After a successful save to path the session works on that file and the document counts as
 * unchanged.
 */
public class SaveCompletionListener implements SaveDocumentTask.Listener {
    private final DocumentSession session;

    public SaveCompletionListener(DocumentSession session, String path) {
        this.session = session;
    }

    @Override
    public void onSaved(String path, Throwable error) {
        session.saveTask = null;
        if (error == null) {
            session.filePath = path;
        }
    }
}
