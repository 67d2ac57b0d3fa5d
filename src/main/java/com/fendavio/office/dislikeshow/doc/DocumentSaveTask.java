/*
 * Narrows SaveDocumentTask to an editor activity and adds nothing else; all saving behavior comes
 * from the superclass.
 */
package com.fendavio.office.dislikeshow.doc;

import android.content.Context;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's save task: a SaveDocumentTask started by the editor itself.
 */
public class DocumentSaveTask extends SaveDocumentTask {

    public DocumentSaveTask(Context context, Listener callback, ShowEditorActivity activity, DocumentSession session) {
        super(context, callback, activity, session);
    }
}
