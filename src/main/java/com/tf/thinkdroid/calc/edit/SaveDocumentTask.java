/*
 * AsyncTask that takes its path from getSideSyncDocPath when constructed and shows dialog 10
 * before starting. It saves the document to that path on a background thread, then on the UI
 * thread dismisses the dialogs and shows a saved or failed message.
 */
package com.tf.thinkdroid.calc.edit;

import android.os.AsyncTask;

import com.estrong.office.document.editor.pro.R;

import java.io.IOException;

/**
 * Writes the workbook where getSideSyncDocPath says (its file, or the temporary copy of a read-only or DRM file),
 * with the progress dialog shown meanwhile, and tells where it went.
 */
public class SaveDocumentTask extends AsyncTask<Boolean, Void, Boolean> {
    private final CalcEditorActivity activity;
    private final String path;

    public SaveDocumentTask(CalcEditorActivity host, CalcEditorActivity activity) {
        this.activity = activity;
        // The path is fixed at construction; later path changes do not reach this task.
        this.path = activity.getSideSyncDocPath();
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(10);
    }

    @Override
    protected Boolean doInBackground(Boolean... saveAs) {
        try {
            activity.getDocument().save(path);
            return Boolean.TRUE;
        } catch (IOException | RuntimeException e) {
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        activity.dismissDialogs();
        activity.showMessage(saved ? activity.getString(R.string.msg_saved_to, path) : activity.getString(R.string.msg_failed_to_save), false);
    }
}
