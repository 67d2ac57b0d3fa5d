/*
 * Copies items into targetPath in the background under a progress dialog, giving each a free name
 * there, and tells its listener whether all succeeded or that the user cancelled.
 */
package com.fendavio.office.namager.local.task;

import android.app.Activity;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.local.LocalFragment;

import java.io.File;
import java.io.IOException;

/**
 * Copies the given items into targetPath. An item whose name is taken there gets a numbered name.
 */
public class CopyTask extends FileTask {
    /**
     * Optional; when null, the task ends without telling anyone.
     */
    public CopyListener listener;
    /**
     * Must be set before execute: both the dialog message and doInBackground read it.
     */
    public String targetPath;

    public CopyTask(Activity activity, LocalFragment fragment, FileOperator fileOperator) {
        super(activity, fragment, fileOperator);
    }

    @Override
    int getTitleResId() {
        return R.string.copy_title;
    }

    @Override
    String getMessage() {
        return targetPath;
    }

    @Override
    protected Boolean doInBackground(FileItem... items) {
        try {
            for (FileItem item : items) {
                if (isCancelled()) {
                    break;
                }
                File source = new File(item.file.getPath());
                // A name already taken in the target gets a number, so "a.doc" copied twice into
                // one folder yields "a.doc" then "a (1).doc".
                copy(source, targetFile(targetPath, source.getName()));
            }
            // A cancel breaks the loop and still returns true, but AsyncTask then calls
            // onCancelled instead of onPostExecute.
            return true;
        } catch (IOException e) {
            // The first failure stops the whole run; items already copied stay in the target.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        dismissProgress();
        if (listener != null) {
            listener.onCopyResult(success);
        }
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        if (listener != null) {
            listener.onCopyCancelled();
        }
    }
}
