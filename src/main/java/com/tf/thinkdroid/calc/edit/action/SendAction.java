/*
 * Sends the open workbook to another app. action first saves it to its own path if the document
 * context reports changes, then hands the file's URI and name to ShareTask. A failed save shows a
 * message and returns before sharing, so a file whose save failed is not sent.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.net.Uri;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.util.ShareTask;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

/**
 * Save and send: a modified workbook is saved first, then the file goes to the app the user picks.
 */
public class SendAction extends EditAction {
    public SendAction(CalcEditorActivity activity, int actionId, int labelId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CalcEditorActivity a = getActivity();
        DocumentContext context = DocumentContext.forDocument(a.getDocument());
        try {
            if (context.isModified()) {
                a.getDocument().save(a.getDocumentPath());
            }
        } catch (IOException e) {
            a.showMessage(a.getString(R.string.msg_failed_to_save), false);
            return;
        }
        File file = new File(a.getDocumentPath());
        new ShareTask(a, 1, file.getName()).execute(Uri.fromFile(file));
    }
}
