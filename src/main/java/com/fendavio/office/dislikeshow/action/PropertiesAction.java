/*
 * Builds a one-off dialog from the session's file path. The File on disk gives the name, parent
 * folder, byte length and modification time, the session gives the slide count, and all of them
 * are formatted into one string resource.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.text.format.Formatter;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.util.CommonUtils;

import java.io.File;
import java.util.Date;

/**
 * Shows the deck's file name, folder, size, last change and slide count.
 */
public class PropertiesAction extends ShowAction {

    public PropertiesAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        DocumentSession session = activity.getPresentation().getState().session;
        // The file on disk is read, not the deck in memory, so size and date reflect the last
        // save. For a missing file, java.io.File reports length 0 and time 0.
        File file = new File(session.filePath);
        String text = activity.getString(R.string.show_properties_text, file.getName(), file.getParent(),
            Formatter.formatFileSize(activity, file.length()), CommonUtils.formatDate(activity, new Date(file.lastModified())),
            session.getSlideCount());
        // OK has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
            .setTitle(R.string.show_label_properties)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }
}
